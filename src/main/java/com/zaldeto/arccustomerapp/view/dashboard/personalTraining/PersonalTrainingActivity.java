/*
 * Hosts PersonalTrainingFragment in fragmentContainer under a back button that finishes the
 * activity. The fragment is added only on a fresh start; on recreation the fragment manager
 * restores it.
 */
package com.zaldeto.arccustomerapp.view.dashboard.personalTraining;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;

public class PersonalTrainingActivity extends AppCompatActivity implements PersonalTrainingFragment.PersonalTrainingCallback {
   public FrameLayout fragmentContainer;
   public FragmentManager fragmentManager;
   public ImageButton backButton;

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // FLAG_SECURE: keeps this screen out of screenshots and screen recordings
      if (AppApplication.restrictScreenshot) {
         this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
      }

      this.setContentView(R.layout.activity_personal_training);
      LinearLayout mainContainer = (LinearLayout)this.findViewById(R.id.mainContainer);
      this.fragmentContainer = (FrameLayout)this.findViewById(R.id.fragmentContainer);
      this.backButton = (ImageButton)this.findViewById(R.id.backBtn);
      this.backButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            PersonalTrainingActivity.this.finish();
         }
      });
      // Kept in a field and used below to add the fragment once.
      this.fragmentManager = this.getSupportFragmentManager();
      // A non-null bundle means the activity is being recreated and the fragment manager has
      // already restored the fragment, so adding it again would put a second copy in the
      // container.
      if (bundle == null) {
         PersonalTrainingFragment personalTrainingFragment = new PersonalTrainingFragment();
         // A new fragment is added on a fresh start, tagged "111" so it can be looked up by that
         // tag.
         this.fragmentManager.beginTransaction().add(R.id.fragmentContainer, personalTrainingFragment, "111").commit();
      }
   }

   /**
    * Left empty, so pointer capture changes are ignored.
    */
   @Override
   public void onPointerCaptureChanged(boolean hasCapture) {}
}
