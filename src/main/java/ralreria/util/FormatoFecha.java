package ralreria.util;

/** Esta clase contiene constantes que definen el formato en el
 * que trabaja el método toString de TpoFecha.
 * Es una clase de apoyo usada por la plataforma Ralreria.
 */
public final class FormatoFecha {
  
  /**
   * TpoFecha compares these by equals and copies them into its TO_DATE mask.
   */
  public static final String DD_MM_YYYY            = "DD/MM/YYYY";
  public static final String DD_MM_YYYY_HH24_MI_SS = "DD/MM/YYYY HH24:MI:SS";
  public static final String DDMMYYYYHH24MISS      = "DDMMYYYYHH24MISS";

}
