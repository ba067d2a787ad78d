/*
 * A Gson TypeToken for List<FCNoticesDO>. ListResponseCallback uses its getType() to post the
 * notices list.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.FCNoticesDO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class NoticesListType extends TypeToken<List<FCNoticesDO>> {
    public NoticesListType(ListResponseCallback callback) {}
}
