/*
 * Declares an abstract activity base that must both handle view clicks and receive the forms
 * repository's callbacks.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldeto.arccustomerapp.viewModel.ydlforms.service.YdlFormsRepository;

public abstract class BaseFormActivity extends AppCompatActivity implements View.OnClickListener, YdlFormsRepository.YdlFormsListener {
}
