/*
 * Static helpers for screen units, quote text layout and image loading into ImageViews.
 * applyTextStyle styles a TextViewAnim from UiSettings and runs formatQuote to build the display
 * text, whose length then picks the text size. Image loading tries a Firebase Storage download URL
 * when the network is up. A failure to get the URL and a failure of Glide to load it both end in
 * the local-drawable loadImage, which picks a random numbered drawable and uses b16 as the last
 * resort.
 */
package app.imageload;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import app.network.NetworkUtils;
import app.ralnelor.helloindia.model.Quote;
import app.ralnelor.helloindia.model.UiSettings;
import app.ralnelor.helloindia.textutil.TextViewAnim;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.FirebaseStorage;

import timber.log.Timber;

public class UiUtils {

    public static List<String> imageNames = new ArrayList<>(Arrays.asList("b","g"));

    public static List<Integer> brownTextImageNumbers = new ArrayList<>(Arrays.asList(107,108));

    /**
     * Computed once from the initial list size, so it does not follow later changes to imageNames.
     * loadImage uses it as the top index for the "any" case.
     */
    public static int imageCount = imageNames.size();
    /**
     * Upper bound of the number suffix in the "any" case, so those names end in 1 to 5.
     */
    public static int maxRandom = 5;

    public static List<String> usedImageNames = new ArrayList<>();



    /**
     * Divides by the display density; at density 2.0, 30 px gives 15 dp.
     */
    public static float pxToDp(final float px, final Context context) {
        String message = "Density "+context.getResources().getDisplayMetrics().density;
        Timber.d(message);
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Multiplies by the display density; at density 3.0, 12 dp gives 36 px.
     */
    public static float dpToPx(float dp, Context context){
        String message = "Density "+context.getResources().getDisplayMetrics().density;
        Timber.d(message);
        float px = dp * context.getResources().getDisplayMetrics().density;
        return px;
    }


    /**
     * Writes the display text to quote.finalQuoteText and leaves quote.quote unchanged. Trimming
     * counts raw characters before the escape pairs are replaced, so a 70-character quote becomes
     * its first 60 characters plus " ...".
     */
    public static void formatQuote(Quote quote, boolean trim){

        String text = quote.quote;

        //shorten long quotes when trimming is requested
       if(trim && text.length()>60){
            text = text.substring(0,60)+" ...";
        }
        String formatted = text;
        //replace new line code
        formatted = formatted.replace("\\n",System.getProperty("line.separator"));
        Timber.d("Updated Quote "+formatted);

        //replace tab
        formatted = formatted.replace("\\t","    ");
        Timber.d("Updated Quote "+formatted);

        quote.finalQuoteText = formatted;
    }

    public static void applyTextStyle(TextViewAnim textView, Quote quote, UiSettings ui){
        // quote.textColor is used as a color resource id, applied only when ui.color is set and
        // the id is positive.
        if(ui.color){
            int textColor = quote.textColor;
            if(textColor > 0) {
                textView.setTextColor(ui.context.getResources().getColor(quote.textColor));
            }
        }


        // set a animation duration for this textviews
        textView.setDuration(2000);

        int textStyle = ui.textStyle;
        if(textStyle > 0){
            Timber.d("Setting textStyle from uiSettings");
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                textView.setTextAppearance(ui.context, ui.textStyle);
            else
                textView.setTextAppearance(ui.textStyle);
        }
        else{
            Timber.d("typeface is null");
        }

        // Size is worked out in dp. A zero maxTextSize falls back to 14, and then 4, 5 or 6 is
        // taken off for formatted text under 40 characters, under 60, or longer. For example, 20
        // with a 50-character quote gives 15, which becomes 30 at density 2.0.
        int textSize = ui.maxTextSize;

        if(textSize==0) textSize = 14;

        formatQuote(quote,ui.trim);
        String text = quote.finalQuoteText;

        if(text.length() < 40){
            textSize-=4;
        } else if (text.length() < 60)  {
            textSize-=5;
        }else{
            textSize-=6;
        }

        //convert to pixels based on device density
        textView.setTextSize(dpToPx(textSize, ui.context));

        // The author is appended after the size is chosen, so it never changes the size.
        if(quote.author!=null){
            text+="\n\n\t\t"+quote.author;
        }

        Timber.d(text);
        textView.setText(text);

    }
    /**
     * Returns a value from min to max with both ends included, so randomInt(1, 26) can return 1 or
     * 26. A range wider than Integer.MAX_VALUE overflows max - min + 1, and nextInt then throws.
     */
    public static int randomInt(int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random random = new Random();
        return random.nextInt((max - min) + 1) + min;
    }



    /**
     * Loads categories/catImg from Storage when the network is there; when it is not, or the load
     * fails, a random local drawable named ig1 to igLast (else b16).
     */
    public static void loadImage(String catImg, String ig, int igLast, ImageView imageView, Context context){
        if (NetworkUtils.isNetworkAvailable(context)) {
            Task<Uri> task = FirebaseStorage.getInstance().getReference().child("categories/" + catImg).getDownloadUrl();
            // Both listeners run on the main thread, so the fallbacks can touch the ImageView
            // directly.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ResourceFallbackImageLoader(context, ig, igLast, imageView));
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new LocalImageFallback(ig, igLast, imageView, context));
        } else {
            loadImage(ig, igLast, imageView, context);
        }
    }

    public static void loadImage(String imageName, int maxImageNumber, ImageView imageView, Context context){


            Timber.d(imageName);
            // Throws if maxImageNumber is below 1, because min would then exceed max.
            int imageNumber = randomInt(1,maxImageNumber);
            String drawableName = null;

            // In the "any" case the name is a random prefix from imageNames plus a suffix from 1
            // to maxRandom, and imageNumber goes unused, giving names from b1 to g5. Otherwise
            // imageName b with imageNumber 7 gives b7.
            if(imageName.equals("any")) {
                int anyImageNumber = randomInt(1,maxRandom);
                int randomImageIndex = randomInt(0,imageCount-1);
                drawableName = imageNames.get(randomImageIndex) + anyImageNumber;
            }
            else
                drawableName = imageName+imageNumber;

            Timber.d("Loading from "+maxImageNumber+" image name "+drawableName);

            // getIdentifier returns 0 when no drawable has that name, which triggers the default
            // below.
            int drawableId = context.getResources().getIdentifier(drawableName,"drawable", context.getPackageName());
            Timber.d("imageId is "+drawableId);

            if(drawableId==0){
                Timber.d("Loading default image");
                // If b16 does not exist either, drawableId stays 0.
                drawableId = context.getResources().getIdentifier("b16", "drawable", context.getPackageName());
            }
                DrawableTypeRequest<Integer> builder = Glide
                        .with(context)
                        .load(drawableId);
                builder.dontAnimate();
                builder.into(imageView);


    }

}
