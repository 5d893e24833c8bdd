/*
 * Adapter setup guide built like the intro screen, but its second slide comes from AdapterSlides
 * for choosing the adapter type and the status bar stays visible. Done and Skip both close the
 * screen after the base class has handled them.
 */
package de.lorbetor.libwgsoftdiag.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

import obd.core.lib.AppStrings;
import obd.core.lib.SliderResources;

public final class SelectAdapterFragment extends AppIntro 
{

  private void finishIntro()
  {
  }

  public void getStarted(View v) 
  {
     finishIntro();
  }  
  
  /**
   * Adds no rule of its own; paging follows the base class.
   */
  @Override
  public boolean onCanRequestNextPage() 
  {
    return super.onCanRequestNextPage();
  }  
  
  @Override
  public void onCreate(Bundle savedInstanceState) 
  {
    super.onCreate(savedInstanceState);

    addSlide ( IntroSlides.newInstance ( SliderResources.slider_obd2_adapter ));
    // Only this slide is an AdapterSlides; the other three reuse IntroSlides.
    addSlide ( AdapterSlides.newInstance (  SliderResources.slider_select_adapter_type ));
    	
    
    addSlide ( IntroSlides.newInstance ( SliderResources.slider_supported_control_units ));
    addSlide ( IntroSlides.newInstance ( SliderResources.slider_obd2_connector ));    
    
    setFadeAnimation();
    showStatusBar ( true );    
    setSkipText(getText(AppStrings.str_button_Skip) );
    setDoneText(getText(AppStrings.str_button_Done) );
  }
  
  @Override
  public void onSlideChanged ( Fragment oldFragment, Fragment newFragment )
  {
	 // Only defers to the base class; no per-slide logic runs here.
	 super.onSlideChanged(oldFragment, newFragment);
 
  }  
    
  @Override 
  public void onDonePressed ( Fragment currentFragment )
  {
	  super.onDonePressed(currentFragment);
	  finish();
  }

  @Override 
  public void onSkipPressed ( Fragment currentFragment )
   {
 	  super.onSkipPressed(currentFragment);
 	  finish();
   }
  
  
}
