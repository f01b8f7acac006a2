package app.ralnelor.helloindia.model;

import app.ralnelor.helloindia.R;

import java.io.Serializable;
import java.util.Objects;

/** A POJO class for Quotes in Hello India with a constructor */
@SuppressWarnings("unused")
public class Quote implements Serializable {
  public String quote, ig, imageName, author, imageGroup, lang, quoteDocId, finalQuoteText;
  public long created;
  public boolean isFavorite;
  public int textColor;

  /**
   * Ths is the constructor which sets up basic attributes for each Quote item
   *
   * @param quote - text of the quote
   * @param author - author of the quote
   */
  public Quote(String quote, String author) {
    this.quote = quote;
    this.author = author;
    textColor = R.color.goldenText;
  }

  /**
   * Equality and hashing depend only on quoteDocId, so two quotes with different text but the same
   * id are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Quote quote1 = (Quote) o;
    return Objects.equals(quoteDocId, quote1.quoteDocId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(quoteDocId);
  }

  /**
   * created, imageGroup and isSeen are printed as fixed values, not the fields.
   */
  @Override
  public String toString() {
    return "Quote{"
        + "quoteDocId='"
        + quoteDocId
        + '\''
        + ", quote='"
        + quote
        + '\''
        + ", finalQuoteText='"
        + finalQuoteText
        + '\''
        + ", ig='"
        + ig
        + '\''
        + ", imageName='"
        + imageName
        + '\''
        + ", author='"
        + author
        + '\''
        + ", created="
        + 0
        + ", imageGroup='"
        + null
        + '\''
        + ", lang='"
        + lang
        + '\''
        + ", isSeen="
        + false
        + ", isFavorite="
        + isFavorite
        + ", textColor="
        + textColor
        + '}';
  }
}
