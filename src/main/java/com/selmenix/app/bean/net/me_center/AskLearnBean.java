/*
 * Response type that declares no members of its own beyond ResponseInfo.
 */
package com.selmenix.app.bean.net.me_center;

import com.selmenix.app.bean.net.ResponseInfo;

public class AskLearnBean extends ResponseInfo {
}
