package com.selmenix.app.bean.net;

public class CourseOfPartBean extends ResponseInfo {
}
