/*
 * Builds one element of the onboarding screen per invocation, chosen by index: 0 to 4 give new
 * image, text or button widgets, and any other index returns the story line view itself.
 */
package app.passenger.screens;

import com.lanviren.taxi.design.customviews.StoryLineView;
import com.lanviren.taxi.passenger.otaxi.R;
import com.lanviren.taxi.passenger.view.CustomerOnboardingActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import widgets.ButtonWidget;
import widgets.ImageWidget;
import widgets.TextWidget;

public final class OnboardingViewProvider extends Lambda implements Function0 {
   public final int index;
   public final CustomerOnboardingActivity activity;

   // Creates the screen element selected by index.
   @Override
   public final Object invoke() {
      Object view;
      switch (this.index) {
         case 0:
            view = new ImageWidget(this.activity, R.id.onboarding_image);
            break;
         case 1:
            view = new TextWidget(this.activity, R.id.onboarding_main_text);
            break;
         case 2:
            view = new ButtonWidget(this.activity, R.id.onboarding_next_button);
            break;
         case 3:
            view = new ButtonWidget(this.activity, R.id.onboarding_previous_button);
            break;
         case 4:
            view = new TextWidget(this.activity, R.id.onboarding_secondary_text);
            break;
         default:
            // Unlike the other cases, this returns the raw view from findViewById rather than a
            // widget wrapper; a view of another type makes the cast throw ClassCastException, and
            // a view that is not found gives null.
            view = (StoryLineView)this.activity.findViewById(R.id.onboarding_story_line);
      }

      return view;
   }

   public OnboardingViewProvider(CustomerOnboardingActivity activity, int index) {
      super(0);
      this.index = index;
      this.activity = activity;
   }
}
