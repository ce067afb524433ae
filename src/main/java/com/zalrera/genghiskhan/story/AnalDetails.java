/*
 * Shows one chapter: its title from a string resource and its full text from a raw resource, both
 * picked by the static AnalActivity.selectedIndex. Previous and next do not change the current
 * screen; they move the shared index by one and start a new instance of this activity, which reads
 * the new index in its own onCreate. The font buttons change the shared AnalActivity.textSize and
 * apply it straight away, so later screens open at the same size. A banner ad is built and sized
 * the same way as on the chapter list and follows the activity's lifecycle.
 */
package com.zalrera.genghiskhan.story;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zalrera.genghiskhan.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AnalDetails extends Activity{

    private AdView adView;

    /**
     * Buttons that change the body text size by 3 sp per tap.
     */
    Button decreaseButton;
    Button increaseButton;

    /**
     * Buttons that step to the neighbouring chapter; on the first and last chapters one of them is
     * disabled and hidden.
     */
    ImageButton nextButton;
    ImageButton previousButton;

    TextView bodyText;
    TextView titleText;
    FrameLayout adContainer;


    /** Determine the full screen width in dp to use for the ad width.
     */
    private AdSize buildAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        AdSize adSize = buildAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Picks raw resource bookNN for index NN, reads it one byte at a time into an in-memory buffer
     * until read returns -1, closes the stream and turns the bytes into a String. The index must
     * be 0 to 24, because no other value assigns a stream; onCreate calls this only inside that
     * range. On an IOException the stack trace is printed and the text read up to that point is
     * returned.
     */
    private String  loadBookText( ) {

        InputStream in_s = null;

        if (AnalActivity.selectedIndex == 0) {
            in_s = getResources().openRawResource(R.raw.book00);
        } else if (AnalActivity.selectedIndex == 1) {
            in_s = getResources().openRawResource(R.raw.book01);
        } else if (AnalActivity.selectedIndex == 2) {
            in_s = getResources().openRawResource(R.raw.book02);
        } else if (AnalActivity.selectedIndex == 3) {
        in_s = getResources().openRawResource(R.raw.book03);
    } else if (AnalActivity.selectedIndex == 4) {
        in_s = getResources().openRawResource(R.raw.book04);
    } else if (AnalActivity.selectedIndex == 5) {
        in_s = getResources().openRawResource(R.raw.book05);
    } else if (AnalActivity.selectedIndex == 6) {
        in_s = getResources().openRawResource(R.raw.book06);
    } else if (AnalActivity.selectedIndex == 7) {
        in_s = getResources().openRawResource(R.raw.book07);
    } else if (AnalActivity.selectedIndex == 8) {
        in_s = getResources().openRawResource(R.raw.book08);
    } else if (AnalActivity.selectedIndex == 9) {
        in_s = getResources().openRawResource(R.raw.book09);
    } else if (AnalActivity.selectedIndex == 10) {
        in_s = getResources().openRawResource(R.raw.book10);
    } else if (AnalActivity.selectedIndex == 11) {
        in_s = getResources().openRawResource(R.raw.book11);
    } else if (AnalActivity.selectedIndex == 12) {
        in_s = getResources().openRawResource(R.raw.book12);
    } else if (AnalActivity.selectedIndex == 13) {
        in_s = getResources().openRawResource(R.raw.book13);
    } else if (AnalActivity.selectedIndex == 14) {
        in_s = getResources().openRawResource(R.raw.book14);
    } else if (AnalActivity.selectedIndex == 15) {
        in_s = getResources().openRawResource(R.raw.book15);
    } else if (AnalActivity.selectedIndex == 16) {
        in_s = getResources().openRawResource(R.raw.book16);
    } else if (AnalActivity.selectedIndex == 17) {
        in_s = getResources().openRawResource(R.raw.book17);
    } else if (AnalActivity.selectedIndex == 18) {
        in_s = getResources().openRawResource(R.raw.book18);
    } else if (AnalActivity.selectedIndex == 19) {
        in_s = getResources().openRawResource(R.raw.book19);
    } else if (AnalActivity.selectedIndex == 20) {
        in_s = getResources().openRawResource(R.raw.book20);
    } else if (AnalActivity.selectedIndex == 21) {
        in_s = getResources().openRawResource(R.raw.book21);
    } else if (AnalActivity.selectedIndex == 22) {
        in_s = getResources().openRawResource(R.raw.book22);
    } else if (AnalActivity.selectedIndex == 23) {
        in_s = getResources().openRawResource(R.raw.book23);
    } else if (AnalActivity.selectedIndex == 24) {
        in_s = getResources().openRawResource(R.raw.book24);
    }

    //Read the raw resource into a byte buffer
        ByteArrayOutputStream byteArrayOutputStream =
                new ByteArrayOutputStream();

        int i;
        try {
            // read returns the next byte as a value from 0 to 255, or -1 at end of stream, which
            // is what ends the loop.
            i = in_s.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = in_s.read();
            }
            in_s.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // toString decodes the collected bytes using the platform's default charset.
        return byteArrayOutputStream.toString();
    }



    @Override
    public void onBackPressed() {

        //redirect to the chapter list
        Intent i = new Intent(this, AnalActivity.class);
        // If a chapter list instance is already in the back stack, CLEAR_TOP finishes every detail
        // screen opened above it, including ones stacked by previous and next, and brings the list
        // forward.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

        // Finishes this screen after the list has been started.
        super.onBackPressed();

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        adContainer = findViewById(R.id.ad_view_container);

        // The ad view is created and added to the container before loadAd, which needs adView to
        // be set.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ads));
        adContainer.addView(adView);
        loadAd();

        previousButton = findViewById(R.id.previous);
        nextButton = findViewById(R.id.next);
        increaseButton = findViewById(R.id.bt_frontup);
        decreaseButton = findViewById(R.id.bt_frontdown);
        bodyText = findViewById(R.id.text_body);
        titleText = findViewById(R.id.text_title);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Kingthings Lupineless.ttf");
        titleText.setTypeface(font);
        titleText.setAllCaps(true);
        // The title is fixed at 28 sp; only the body follows the shared size.
        titleText.setTextSize(28);
        // The body opens at the shared text size that the font buttons last set.
        bodyText.setTextSize(AnalActivity.textSize);


        // Index NN selects R.string.bookNN, the same id BookTitles stores at position NN, so the
        // title here matches the row that was tapped; an index outside 0 to 24 leaves the title
        // unchanged.
        if (AnalActivity.selectedIndex  == 0) {
            titleText.setText(getResources().getText(R.string.book00));
        } else if (AnalActivity.selectedIndex  == 1) {
            titleText.setText(getResources().getText(R.string.book01));
        } else if (AnalActivity.selectedIndex  == 2) {
            titleText.setText(getResources().getText(R.string.book02));
        } else if (AnalActivity.selectedIndex  == 3) {
            titleText.setText(getResources().getText(R.string.book03));
        } else if (AnalActivity.selectedIndex  == 4) {
            titleText.setText(getResources().getText(R.string.book04));
        } else if (AnalActivity.selectedIndex  == 5) {
            titleText.setText(getResources().getText(R.string.book05));
        } else if (AnalActivity.selectedIndex  == 6) {
            titleText.setText(getResources().getText(R.string.book06));
        } else if (AnalActivity.selectedIndex  == 7) {
            titleText.setText(getResources().getText(R.string.book07));
        } else if (AnalActivity.selectedIndex  == 8) {
            titleText.setText(getResources().getText(R.string.book08));
        } else if (AnalActivity.selectedIndex  == 9) {
            titleText.setText(getResources().getText(R.string.book09));
        } else if (AnalActivity.selectedIndex  == 10) {
            titleText.setText(getResources().getText(R.string.book10));
        } else if (AnalActivity.selectedIndex  == 11) {
            titleText.setText(getResources().getText(R.string.book11));
        } else if (AnalActivity.selectedIndex  == 12) {
            titleText.setText(getResources().getText(R.string.book12));
        } else if (AnalActivity.selectedIndex  == 13) {
            titleText.setText(getResources().getText(R.string.book13));
        } else if (AnalActivity.selectedIndex  == 14) {
            titleText.setText(getResources().getText(R.string.book14));
        } else if (AnalActivity.selectedIndex  == 15) {
            titleText.setText(getResources().getText(R.string.book15));
        } else if (AnalActivity.selectedIndex  == 16) {
            titleText.setText(getResources().getText(R.string.book16));
        } else if (AnalActivity.selectedIndex  == 17) {
            titleText.setText(getResources().getText(R.string.book17));
        } else if (AnalActivity.selectedIndex  == 18) {
            titleText.setText(getResources().getText(R.string.book18));
        } else if (AnalActivity.selectedIndex  == 19) {
            titleText.setText(getResources().getText(R.string.book19));
        } else if (AnalActivity.selectedIndex  == 20) {
            titleText.setText(getResources().getText(R.string.book20));
        } else if (AnalActivity.selectedIndex  == 21) {
            titleText.setText(getResources().getText(R.string.book21));
        } else if (AnalActivity.selectedIndex  == 22) {
            titleText.setText(getResources().getText(R.string.book22));
        } else if (AnalActivity.selectedIndex  == 23) {
            titleText.setText(getResources().getText(R.string.book23));
        } else if (AnalActivity.selectedIndex  == 24) {
            titleText.setText(getResources().getText(R.string.book24));
        }

        // The body text is only loaded for a known chapter
        if (AnalActivity.selectedIndex >= 0 && AnalActivity.selectedIndex <= 24) {
            // The whole chapter is read and set in onCreate before the screen is first drawn.
            bodyText.setText(loadBookText());
        }

        // At the first chapter the previous button is both disabled and hidden; on other chapters
        // it is only enabled.
        if (AnalActivity.selectedIndex == 0) {
            previousButton.setEnabled(false);
            previousButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setEnabled(true);
        }

        // Index 24 is the last chapter, so the next button is disabled and hidden there.
        if (AnalActivity.selectedIndex == 24) {
            nextButton.setEnabled(false);
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setEnabled(true);
        }


        previousButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Keeps the shared index from going below 0; for example, 5 becomes 4, and the new
                // instance started below then shows chapter 4.
                if (AnalActivity.selectedIndex != 0) {
                    AnalActivity.selectedIndex--;
                }
                // This instance is not finished, so it stays in the back stack beneath the new
                // one.
                Intent intent = new Intent(getApplicationContext(),
                        AnalDetails.class);
                startActivity(intent);
            }

        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Caps the index at 24; for example, 23 becomes 24, and the new screen hides its
                // next button.
                if (AnalActivity.selectedIndex < 24) {
                    AnalActivity.selectedIndex++;
                }
                Intent intent = new Intent(getApplicationContext(),
                        AnalDetails.class);
                startActivity(intent);
            }

        });

        // No upper limit is checked here, so repeated taps keep raising the shared size.
        increaseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each tap adds 3 sp and applies it at once; for example, 20 becomes 23. The value
                // is static, so it carries over to every detail screen opened after it.
                AnalActivity.textSize += 3;
                bodyText.setTextSize(AnalActivity.textSize);
            }

        });

        decreaseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each tap subtracts 3 sp, so 20 becomes 17. Kept above 0, so 2 stays 2.
                if (AnalActivity.textSize > 3) {
                    AnalActivity.textSize -= 3;
                }
                // The size is set again even when the lower limit stopped the change.
                bodyText.setTextSize(AnalActivity.textSize);
            }

        });

    }

    @Override
    public void onDestroy() {
        // Destroys the ad view only if onCreate got as far as creating it.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the ad with the screen, and onResume below resumes it first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }
}
