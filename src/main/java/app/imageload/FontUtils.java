/*
 * Script detection and cached typeface loading, all through static members shared by the whole
 * process. detectLanguage scans a string for the first Devanagari or Gujarati character.
 * loadTypeface builds a typeface from the app assets once per name and then serves it from a
 * shared map.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Typeface;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FontUtils {

    /**
     * Keyed by asset path. It holds only typefaces that loaded, so a name that failed is tried
     * again on its next call.
     */
    public static HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();
    public static SecureRandom random = new SecureRandom();

    // Gujarati sign code points, in hex
    public static List<String> gujaratiSigns = Arrays.asList("0abe","0abf","0ac0","0ac1","0ac2","0ac3","0ac4","0ac5","0ac7","0ac8","0ac9","0acb","0acc","0a81","0a82","0a83","0acd");

    // Punctuation marks
    public static List<String> punctuationMarks = Arrays.asList("\"","\"", "`", "!", ";", ", ", "?", ".");

    /**
     * Returns hi or gu for the first character in the Devanagari or Gujarati block, else en, and
     * an empty string gives en. For example "ok ગ" gives gu at index 3. A string with Gujarati
     * before Devanagari also gives gu.
     */
    public static String detectLanguage(String str){
        String language ="en";
        int len = str.length();
        for(int i=0;i< len;i++){
            int codePoint = str.codePointAt(i);
            if(codePoint >= 0x0900 && codePoint <= 0x097f) //Devanagari Block
            {
                language="hi";
                break;
            }
            else if(codePoint >= 0x0a80 && codePoint <=0x0aff){
                language="gu";
                break;
            }
            else{
                language="en";
            }
        }
        return language;
    }
    public static Typeface loadTypeface(String fontName, Context context)
    {
        Typeface typeface=typefaceCache.get(fontName);
        if(typeface==null){
            try {
                typeface = Typeface.createFromAsset(context.getAssets(),
                        fontName);
                typefaceCache.put(fontName,typeface);
            } catch (Exception e) {
                typeface = null;
            }
        }
        return typeface;
    }

}
