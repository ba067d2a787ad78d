/*
 * Holds the Retrofit service for course endpoints and the listener that every course callback
 * reports to. A request method builds a call from the static courseApi, enqueues it asynchronously
 * with a callback that keeps this repository. When the reply arrives, that callback calls one
 * method on the listener field. Every listener method except the two error methods takes one typed
 * result object.
 */
package com.zaldeto.arccustomerapp.viewModel.course.bo;

import android.content.Context;

import com.zaldeto.arccustomerapp.model.course.BuyCourseDO;
import com.zaldeto.arccustomerapp.model.course.CourseDetailsDO;
import com.zaldeto.arccustomerapp.model.course.CourseExamQuestionsListDO;
import com.zaldeto.arccustomerapp.model.course.CourseLessionsDO;
import com.zaldeto.arccustomerapp.model.course.CourseListDO;
import com.zaldeto.arccustomerapp.model.course.CourseResultsListDO;
import com.zaldeto.arccustomerapp.model.course.CustomerExamResultDO;
import com.zaldeto.arccustomerapp.model.course.ProgramListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.course.interfaces.CourseInterface;

import retrofit2.Call;

public class CourseRepository {
    /**
     * The service is created once, when the class loads, and is shared by every CourseRepository
     * instance. courseInterface below refers to the same object.
     */
    public static CourseInterface courseApi = RetrofitClient.getRetrofit().create(CourseInterface.class);
    public static CourseInterface courseInterface = courseApi;
    /**
     * Callbacks call this field without a null check, so it must be assigned before any request is
     * enqueued.
     */
    public CourseListener listener;
    /**
     * Static, so it is shared by every repository instance rather than held per screen.
     */
    public static Call<BaseResponseDO> activeCall;
    public static Call<BaseResponseDO> resultListCall;

    /**
     * One success method per course request, plus error hooks. Each callback passes its endpoint
     * path, such as "course-list/", as funName.
     */
    public interface CourseListener {
        void onAttendanceAdded(BaseResponseDO brdo);

        void onBuyCourseLoaded(BuyCourseDO bcdo);

        void onCourseResultsLoaded(CourseResultsListDO crldo);

        void onProgramListLoaded(ProgramListDO pldo);

        void onPaymentStatusLoaded(PaymentStatusDO psdo);

        void onExamQuestionsLoaded(CourseExamQuestionsListDO ceqldo);

        void onCourseLessonsLoaded(CourseLessionsDO cldo);

        void onCourseDetailsLoaded(CourseDetailsDO cddo);

        void onCourseListLoaded(CourseListDO cldo);

        void onExamResultLoaded(CustomerExamResultDO cerdo);

        /**
         * The course screens take a failure as onError; the callbacks report it as onError5.
         */
        default void onError(String funName) {
        }

        /**
         * The default forwards to onError, so overriding only onError catches every failure. If
         * neither is overridden, the default onError has an empty body and the failure is dropped.
         */
        default void onError5(String funName) {
            onError(funName);
        }
    }

    public CourseRepository(Context context) {
    }

    /**
     * The user id comes from preferences under "USER_ID" and falls back to "0" when unset. The
     * content type is sent as the form-urlencoded value. The result arrives later through
     * listener.onAttendanceAdded or onError5("add-program-attendance/").
     */
    public void addProgramAttendance(String pgmId, String attendDate, String latLng) {
        Call<BaseResponseDO> baseCall = courseApi.addProgramAttendance(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), pgmId, attendDate, latLng);
        baseCall.enqueue(new AddAttendanceCallback(this));
    }
}
