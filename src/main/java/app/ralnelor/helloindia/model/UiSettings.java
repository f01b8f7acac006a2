/*
 * Picks per-language display values. The constructor picks a text style from the language code,
 * and setMaxTextSize adds a language-dependent offset to a given size. Codes that are not listed
 * get the default style and no offset.
 */
package app.ralnelor.helloindia.model;

import android.content.Context;

import app.ralnelor.helloindia.R;

import timber.log.Timber;

/**
 * The UI Settings for a Language
 */
public class UiSettings {
  public Boolean color;
  public int maxTextSize;
  public Boolean trim;
  public Context context;
  public String langCode;
  public int textStyle;

  public UiSettings(String langCode, Context context) {
    this.langCode = langCode;
    this.context = context;
    Timber.d("setting textStyle for " + this.langCode);
    // A switch on a String throws NullPointerException when langCode is null. "gu" has no case
    // here, so it gets the default style.
    switch (this.langCode) {
      case "en":
        textStyle = R.style.BerkshireSwash;
        break;
      case "sa":
        textStyle = R.style.HindiTeko;
        break;
      case "hi":
        textStyle = R.style.HindiLohit;
        break;
      default:
        textStyle = R.style.BerkshireSwash;
        break;
    }
    Timber.d("textStyle set to " + textStyle);
  }

  /**
   * Adds for some maximum difference between the font etc.
   *
   * @param maxTextSize - the max text Size the text should have in text view
   */
  public void setMaxTextSize(int maxTextSize) {
    this.maxTextSize = maxTextSize;
    // The first assignment covers unlisted codes. For example, a size of 20 becomes 21 for en, 23
    // for sa, 22 for hi or gu, and stays 20 for any other code.
    switch (langCode) {
      case "en":
        this.maxTextSize = maxTextSize + 1;
        break;
      case "sa":
        this.maxTextSize = maxTextSize + 3;
        break;
      case "hi":
      case "gu":
        this.maxTextSize = maxTextSize + 2;
        break;
      default:
        break;
    }
  }

  @Override
  public String toString() {
    // Typeface, duration and text color are printed as fixed values, not read from any field.
    return "UiSettings{"
        + "color="
        + color
        + ", maxTextSize="
        + maxTextSize
        + ", trim="
        + trim
        + ", langCode='"
        + langCode
        + '\''
        + ", typeface="
        + null
        + ", textDuration="
        + 2000
        + ", textColor="
        + 0
        + '}';
  }
}
