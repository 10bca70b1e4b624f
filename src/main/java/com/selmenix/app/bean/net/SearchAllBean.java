/*
 * Response with no fields of its own beyond the inherited error object.
 */
package com.selmenix.app.bean.net;

public class SearchAllBean extends ResponseInfo {
}
