/*
 * Logs that a chat contact was added; the activity passed to the constructor is not kept.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chat;

import com.zaldeto.arccustomerapp.utils.AppLog;

import io.reactivex.functions.Action;

public class ContactAddedAction implements Action {

    public ContactAddedAction(ChatListActivity activity){

    }

    @Override
    public void run() throws Exception {
        AppLog.logError("in function Contact added ");
    }
}
