/*
 * Runs on the UI thread after a code is decoded. It stores the trimmed scan text on the fragment,
 * then picks the next check-in step from two global flags: loading batches comes first, then the
 * temperature sheet, then an immediate check-in.
 */
package com.zaldeto.arccustomerapp.view.dashboard.scanner;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.google.zxing.Result;

public class ScanResultTask implements Runnable {
    public final ScannerFragment callback;
    public final Result result;
    public ScanResultTask(ScannerFragment callback, Result result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // Stored first because later steps, including the batch-list callback and the sheets, end
        // in performCheckin, which sends scanCode.
        callback.scanCode = result.getText().trim();
        if (AppApplication.showBatchesForCheckIn) {
            // Load the batch list first; the fragment is told when it arrives
            try {
                AppUtils.showWaitDialog(callback.getContext());
                FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(callback.getContext());
                // The fragment becomes the repository's listener, so the loaded batches arrive in
                // ScannerFragment.onBatchListLoaded.
                fitnessCenterRepository.listener = callback;
                fitnessCenterRepository.getBatchList("");
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        } else if (AppApplication.showAddBodyTemperatureBottomSheet) {
            callback.showTemperatureSheet();
        } else {
            callback.performCheckin();
        }
    }
}
