/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package com.selmenix.app.dagger.module;

public class LiveCoursePresenterModule {
}
