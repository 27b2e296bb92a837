package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Interfaz para la tabla que almacena los diferentes tipos de organismos
 * que se pueden emplear en el sistema Wanda.
 */
public class TrTipoOrganismo
    implements Serializable, Cloneable
{
  /**
   * Fixed so that serialized instances stay readable across compatible class changes.
   */
  private static final long serialVersionUID = 3890963173510414692L;
    /**
     * The numeric X_TIOR key held as TpoPK. It is the only field clone duplicates.
     */
    private TpoPK REFTIPOORG = null; //X_TIOR (PK)
  private String ABREVIATURA = null; //C_ABREVIATURA
  private String DESCRIPCION = null; //D_TIPO_ORGANISMO
  private String CODWANDA = null; //C_NIWA
  /**
   * Kept as the raw text of L_OBSOLETO, so equals compares that text exactly.
   */
  private String OBSOLETO = null; //L_OBSOLETO

    /**
     * These columns belong to GN_TIPOS_ORGANISMO, not a TR_ table. The key is NUMBER and the rest
     * VARCHAR2.
     */
    public static final Campo CAMPO_REFTIPOORG = new CampoSimple("GN_TIPOS_ORGANISMO.X_TIOR", TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_ABREVIATURA = new CampoSimple("GN_TIPOS_ORGANISMO.C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_DESCRIPCION = new CampoSimple("GN_TIPOS_ORGANISMO.D_TIPO_ORGANISMO", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_CODWANDA = new CampoSimple("GN_TIPOS_ORGANISMO.C_NIWA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_OBSOLETO = new CampoSimple("GN_TIPOS_ORGANISMO.L_OBSOLETO", TipoCampo.TIPO_VARCHAR2);

    /**
     * @return El id del tipo de organismo
     */
    public TpoPK getREFTIPOORG() {
        return REFTIPOORG;
    }
    
    /**
     * @param reftipoorg El id del tipo de organismo a establecer
     */
    public void setREFTIPOORG(TpoPK reftipoorg) {
        REFTIPOORG = reftipoorg;
    }
    
    /**
     * @return La abreviatura del tipo de organismo
     */
    public String getABREVIATURA() {
        return ABREVIATURA;
    }
    
    /**
     * @param abreviatura La abreviatura del tipo de organismo a establecer
     */
    public void setABREVIATURA(String abreviatura) {
        ABREVIATURA = abreviatura;
    }

    /**
     * @return La información del campo D_TIPO_ORGANISMO
     */
    public String getDESCRIPCION() {
        return DESCRIPCION;
    }
    
    /**
     * @param descripcion El valor del campo D_TIPO_ORGANISMO
     */
    public void setDESCRIPCION(String descripcion) {
        DESCRIPCION = descripcion;
    }

    /**
     * @return El valor del campo C_NIWA
     */
    public String getCODWANDA() {
        return CODWANDA;
    }
    
    /**
     * @param codwanda El valor del campo C_NIWA
     */
    public void setCODWANDA(String codwanda) {
        CODWANDA = codwanda;
    }

    /**
     * Devuelve el flag de obsoleto del tipo de organismo
     * @return El valor del flag de obsoleto
     */
    public String getOBSOLETO() {
      return OBSOLETO;
    }
    
    /**
     * Establece el flag de obsoleto al tipo de organismo
     * @param obsoleto El valor del flag de obsoleto
     */
    public void setOBSOLETO(String obsoleto) {
      OBSOLETO = obsoleto;
    }

    /**
     * Compara 2 tipos de organismo
     * @param o Objeto a comparar
     * @return true si son iguales, false en caso contrario
     */
    public boolean equals(Object o) {
      // All five fields must match in declaration order, with nulls equal only to nulls. Same key
      // with a different description is not equal.
      TrTipoOrganismo obj = null;
      if (o instanceof TrTipoOrganismo) {
        obj = (TrTipoOrganismo) o;
        if (obj == null) 
            return false;
        if (REFTIPOORG == null) {
          if (obj.REFTIPOORG != null) return false;
        }
        else if(!REFTIPOORG.equals(obj.REFTIPOORG)) {
          return false;
        }
        if (ABREVIATURA == null) {
          if (obj.ABREVIATURA != null) return false;
        }
        else if(!ABREVIATURA.equals(obj.ABREVIATURA)) {
          return false;
        }
        if (DESCRIPCION == null) {
          if (obj.DESCRIPCION != null) return false;
        }
        else if(!DESCRIPCION.equals(obj.DESCRIPCION)) {
          return false;
        }
        if (CODWANDA == null) {
          if (obj.CODWANDA != null) return false;
        }
        else if(!CODWANDA.equals(obj.CODWANDA)) {
          return false;
        }
        if (OBSOLETO == null) {
          if (obj.OBSOLETO != null) return false;
        }
        else if(!OBSOLETO.equals(obj.OBSOLETO)) {
          return false;
        }

        return true;
      }
      else {
        return false;
      }
    }

  /**
   * Crea un clone del tipo de organismo
   * @return El clone del tipo de organismo
   */
  public Object clone() throws CloneNotSupportedException {
    // super.clone shares references, so the key is replaced by its own clone. The copy's key can
    // then change independently. Strings are immutable and stay shared.
    Object obj = null;
    try {
      obj = super.clone();
      if (REFTIPOORG != null)
        ((TrTipoOrganismo) obj).setREFTIPOORG((TpoPK) REFTIPOORG.clone());
    }
    catch(CloneNotSupportedException e) {
      // The exception is not rethrown: the message goes to standard output and null is returned.
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }

  /**
   * Representa al tipo de organismo en formato cadena  alfanumérica
   * @return Cadena alfanumérica que representa al tipo de organismo
   */
  public String toString() {
    // Prints key, abbreviation, description, obsolete flag and then code. Nulls print as "null".
    return new StringBuffer()
               .append(REFTIPOORG)                .append(" / ")
               .append(ABREVIATURA)     .append(" / ")
               .append(DESCRIPCION)                  .append(" / ")
               .append(OBSOLETO)           .append(" / ")
               .append(CODWANDA)
               .toString();
  }
  
  /**
   * Devuelve el HashCode del objeto
   * @return El HashCode
   */
  public int hashCode() {
    // Only the key feeds the hash, and equals also compares it. Equal objects with a non-null key
    // hash alike; a null key falls back to 0.
    return (REFTIPOORG != null) ? REFTIPOORG.hashCode() : 0;
  }  
}
