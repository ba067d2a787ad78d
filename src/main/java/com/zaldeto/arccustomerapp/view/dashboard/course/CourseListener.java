/*
 * Declares no methods, so implementing it adds no behaviour or obligations.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

public interface CourseListener {

}
