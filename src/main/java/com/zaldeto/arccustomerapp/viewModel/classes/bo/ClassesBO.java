/*
 * Sends class listing and attendance requests through a Retrofit service shared by all instances.
 * Each request carries the API key, a form-urlencoded content type and the saved user id, which
 * falls back to "0". Every call is asynchronous: the matching callback class receives this
 * instance and reports through the listener field, so the listener must be set before replies
 * arrive. In the shown callbacks, failures go to onError5 with a short tag naming the request.
 */
package com.zaldeto.arccustomerapp.viewModel.classes.bo;

import android.content.Context;

import com.zaldeto.arccustomerapp.model.classes.CancelClassesDO;
import com.zaldeto.arccustomerapp.model.classes.ClassListDO;
import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.classes.interfaces.ClassesBOInterface;

public class ClassesBO {

    public static ClassesBOInterface classesService = RetrofitClient.getRetrofit().create(ClassesBOInterface.class);

    /**
     * Implementers must provide every method. onError5 receives a fixed tag naming the request
     * that failed, not a message from the server.
     */
    public interface ClassesListener {
        void onClassCancelled(CancelClassesDO data);

        void onClassListLoaded(ClassListDO data);

        void onAttendedClassCancelled(BaseResponseDO data);

        void onAttendedClassAdded(BaseResponseDO data);

        void onError5(String msg);

    }

    public ClassesListener listener;

    /**
     * The context is not stored; the class callbacks shown here never use one.
     */
    public ClassesBO(Context context) {

    }


    /**
     * Type, limit, offset and cid are passed through unchanged as strings, so the server
     * interprets the paging values; ClassListCallback delivers the result.
     */
    public void getClassesList(String type, String limit, String offset, String cid) {
        classesService.classesList(AppConstants.apiKey,
                        "application/x-www-form-urlencoded",
                        PrefsManager.getInstance().getString("USER_ID", "0"),
                        type, limit, offset, cid)
                .enqueue(new ClassListCallback(ClassesBO.this));
    }

    /**
     * Takes the same three arguments as cancelAttendedClass below; the two differ only in endpoint
     * and callback class.
     */
    public void addAttendedClass(String cid, String mlid, String cts) {
        classesService.addAttendedClass(AppConstants.apiKey,
                        "application/x-www-form-urlencoded",
                        PrefsManager.getInstance().getString("USER_ID", "0"),
                        cid, mlid, cts)
                .enqueue(new AddAttendedClassCallback(ClassesBO.this));
    }

    public void cancelAttendedClass(String cid, String mlid, String cts) {
        classesService.cancelAttendedClass(AppConstants.apiKey,
                        "application/x-www-form-urlencoded",
                        PrefsManager.getInstance().getString("USER_ID", "0"),
                        cid, mlid, cts)
                .enqueue(new CancelAttendedClassCallback(ClassesBO.this));
    }
}
