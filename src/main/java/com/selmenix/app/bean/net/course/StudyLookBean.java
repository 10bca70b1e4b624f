package com.selmenix.app.bean.net.course;

import com.selmenix.app.bean.net.ResponseInfo;

public class StudyLookBean extends ResponseInfo {
}
