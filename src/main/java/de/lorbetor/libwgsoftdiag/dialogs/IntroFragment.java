/*
 * Onboarding screen that shows four slides built by IntroSlides from SliderResources, with a fade
 * transition, a hidden status bar and localized Skip and Done labels; either button closes the
 * screen.
 */
package de.lorbetor.libwgsoftdiag.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

import obd.core.lib.AppStrings;
import obd.core.lib.SliderResources;

public final class IntroFragment extends AppIntro 
{

  private void finishIntro()
  {
  }
  
  public void getStarted(View v) 
  {
     finishIntro();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) 
  {
    super.onCreate(savedInstanceState);

    // Slides appear in the order they are added: adapter, supported cars, supported control units,
    // connector.
    addSlide ( IntroSlides.newInstance ( SliderResources.slider_obd2_adapter ));
    addSlide ( IntroSlides.newInstance ( SliderResources.slider_supported_cars ));
    addSlide ( IntroSlides.newInstance ( SliderResources.slider_supported_control_units ));
    addSlide ( IntroSlides.newInstance ( SliderResources.slider_obd2_connector ));
    
    setFadeAnimation();
    showStatusBar ( false );
	setSkipText(getText(AppStrings.str_button_Skip) );
	setDoneText(getText(AppStrings.str_button_Done) );
  }
  
  @Override 
  public void onDonePressed ( Fragment currentFragment )
  {
	  super.onDonePressed(currentFragment);
	  
	  // finish runs after the base handling, so Done closes the intro; onSkipPressed does the same
	  // for Skip.
	  finish();
  }

  @Override 
  public void onSkipPressed ( Fragment currentFragment )
   {
 	  super.onSkipPressed(currentFragment);
 	  finish();
   }
  
  
}
