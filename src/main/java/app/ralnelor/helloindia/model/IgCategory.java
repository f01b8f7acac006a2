/*
 * A plain, serializable holder for one image category, with public fields and no checks.
 */
package app.ralnelor.helloindia.model;

import java.io.Serializable;

/** POJO to store a category of Images */
public class IgCategory implements Serializable {
  public String title, category, prefix;
  /**
   * The frame picker treats start and end as inclusive bounds of the numbered image names.
   */
  public int count, srNo, start, end;

  @Override
  public String toString() {
    return "IgCategory{" +
            "count=" + count +
            ", title='" + title + '\'' +
            ", category='" + category + '\'' +
            ", prefix='" + prefix + '\'' +
            ", start=" + start +
            ", end=" + end +
            ", srNo=" + srNo +
            '}';
  }
}
