/*
 * Runs on behalf of a scanner callback and handles one scan result against the QRScanner that owns
 * it. The batch list takes precedence, then the temperature sheet, then a direct check-in.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import com.google.zxing.Result;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;

import java.util.Objects;

/**
 * Handles a QR scan result on the scanner screen. It stores the trimmed scanned value as the code the
 * check-in sends, then picks
 * the check-in path from app-wide flags.
 */
public class QRScannerRunnable implements Runnable {

    public final QRScanner.QRScannerCallback owner;
    public final Result result;

    public QRScannerRunnable(QRScanner.QRScannerCallback owner, Result result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        // trim strips surrounding whitespace, so " 123 " is stored as "123"; it runs before any
        // branch so every path sees the same memberId.
        owner.outer.memberId = result.getText().trim();

        // The batch flag wins even when the temperature flag is also set.
        if (AppApplication.showBatchesForCheckIn) {
            QRScanner scanner = owner.outer;
            Objects.requireNonNull(scanner);
            try {
                AppUtils.showWaitDialog(scanner);
                FitnessCenterRepository repository = new FitnessCenterRepository(scanner.getApplicationContext());
                // The repository reports the batch list back to the scanner through this field, so
                // it is set before the request.
                repository.listener = scanner;
                repository.getBatchList("");
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        } else if (AppApplication.showAddBodyTemperatureBottomSheet) {
            owner.outer.showCheckInSheet();
        } else {
            owner.outer.performCheckIn();
        }
    }
}
