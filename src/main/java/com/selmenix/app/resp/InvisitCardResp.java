/*
 * Adds nothing to ResponseInfo; only the inherited fields are available.
 */
package com.selmenix.app.resp;

import com.selmenix.app.bean.net.ResponseInfo;

public class InvisitCardResp extends ResponseInfo {
}
