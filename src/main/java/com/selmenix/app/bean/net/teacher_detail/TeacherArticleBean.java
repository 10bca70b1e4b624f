/*
 * Declares no fields or methods of its own, so it carries only what ResponseInfo has.
 */
package com.selmenix.app.bean.net.teacher_detail;

import com.selmenix.app.bean.net.ResponseInfo;

public class TeacherArticleBean extends ResponseInfo {
}
