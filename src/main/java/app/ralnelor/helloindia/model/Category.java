package app.ralnelor.helloindia.model;

import java.io.Serializable;
import java.util.List;

/** A POJO class for Categories of Hello India */
public class Category implements Serializable {
  public String category;
  /** igLast is read from the stored field "ig_last". */
  public int count, igLast;
  public String ig, title, language, catImg;
  public List<Quote> quotes;
  public int srNo, launch;

  /**
   * Creates a Category
   *
   * @param category - the category
   * @param title - title of the category
   */
  public Category(String category, String title) {
    this.category = category;
    this.title = title;
  }

  @Override
  public String toString() {
    return "Category{"
        + "category='"
        + category
        + '\''
        + ", count="
        + count
        + ", ig='"
        + ig
        + '\''
        + ", ig_last="
        + igLast
        + ", title='"
        + title
        + '\''
        + ", quotes="
        + quotes
        + ", language='"
        + language
        + '\''
        + ", srNo="
        + srNo
        + ", catImg='"
        + catImg
        + '\''
        + ", launch="
        + launch
        + '}';
  }
}
