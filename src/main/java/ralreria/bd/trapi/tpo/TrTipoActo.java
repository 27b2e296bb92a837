package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>Clase TrTipoActo.
 *
 */

public class TrTipoActo implements Serializable, Cloneable {
	/**
	 * Fixed serial version; changing it breaks deserialization of stored instances.
	 */
	private static final long serialVersionUID = -4974894439466048413L;
	private TpoPK  REFTIPOACTO = null;
  private String ABREVIATURA = null;
  private String DESCRIPCION = null;
  /**
   * The system is held as an object; its key is written to STMA_X_STMA (CAMPO_REFSTMA).
   */
  private TrSistema STMA = null;


  public final static Campo CAMPO_REFTIPOACTO = new CampoSimple("TR_TIPOS_ACTOS.X_TIAC",TipoCampo.TIPO_NUMBER);
  public final static Campo CAMPO_ABREVIATURA = new CampoSimple("TR_TIPOS_ACTOS.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_DESCRIPCION = new CampoSimple("TR_TIPOS_ACTOS.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_REFSTMA = new CampoSimple("TR_TIPOS_ACTOS.STMA_X_STMA",TipoCampo.TIPO_NUMBER);


   public void setREFTIPOACTO (TpoPK reftipoacto) {
      REFTIPOACTO = reftipoacto;
   }
   
   public TpoPK getREFTIPOACTO() {
      return REFTIPOACTO;
   }
   
   public void setSTMA (TrSistema stma) {
      STMA = stma;
   }

   /**
    * Creates a bare TrSistema on first use. Otherwise it updates the key of the existing one in
    * place, which also affects any instance shared through setSTMA.
    */
   public void setREFSTMA (TpoPK refstma) {
     if (STMA == null)
         STMA = new TrSistema();
        STMA.setREFSTMA(refstma);
   }


   public TrSistema getSTMA() {
      return STMA;
   }

   
   
   public void setABREVIATURA (String abreviatura) {
      ABREVIATURA = abreviatura;
   }
   
   public String getABREVIATURA() {
      return ABREVIATURA;
   }


   public void setDESCRIPCION (String descripcion) {
      DESCRIPCION = descripcion;
   }
   
   public String getDESCRIPCION() {
      return DESCRIPCION;
   }
   

/**
 * Clona un objeto TrTipoActo.
 * @throws CloneNotSupportedException Si el objeto no soporta la función.
 * @return El nuevo objeto clonado en formato Object.
 */   

   public Object clone () throws CloneNotSupportedException {
        Object obj = null;
        try {
            // The key and the system get their own clones. The two strings stay shared because
            // they are immutable.
            obj = super.clone();
            if (REFTIPOACTO!=null)
				((TrTipoActo)obj).setREFTIPOACTO((TpoPK)REFTIPOACTO.clone());
            if (STMA!=null)
				((TrTipoActo)obj).setSTMA((TrSistema)STMA.clone());
        } catch (CloneNotSupportedException ex) {
            System.out.println("No se pudo generar la copia del objeto");
        }
        return obj;
    }

/**
 * Este método compara un objeto TrTipoActo con otro y devuelve verdadero si ambos son iguales.
 * @param o Objeto de tipo TrTipoActo.
 * @return boolean true si el objeto tiene los mismos valores que otro objeto TrTipoActo.
 */   

    public boolean equals(Object o) {
        TrTipoActo obj= null;
        if (o instanceof TrTipoActo) {
          obj= (TrTipoActo) o;
          if (obj == null) {
             return false;
          }
          // All four fields must match, each with null equal to null. STMA uses its own equals.
          // Null or another class gives false.
          if (REFTIPOACTO == null) {
             if (obj.REFTIPOACTO!= null)
               return false;
          } else if (!REFTIPOACTO.equals(obj.REFTIPOACTO)) { return false;
          }
          if (ABREVIATURA== null) {
            if (obj.ABREVIATURA!= null) {
              return false;
            }
          } else if (!ABREVIATURA.equals(obj.ABREVIATURA)) { return false;
          }
          if (DESCRIPCION== null) {
            if (obj.DESCRIPCION!= null) {
              return false;
            }
          } else if (!DESCRIPCION.equals(obj.DESCRIPCION)) {
            return false;
          }
          if (STMA== null) {
            if (obj.STMA != null) {
              return false;
            }
          } else if (!STMA.equals(obj.STMA)) {
            return false;
          }

          return true;
        }
        return false;
    }

/**
 * Este método convierte un objeto TrTipoActo en un String.
 * @return String el objeto TrTipoActo convertido en String.
 */   
    
    public String toString () {

        // Key, abbreviation, description and system separated by " / "; null values print as
        // "null".
        return new StringBuffer().append(REFTIPOACTO).append(" / ")
                                 .append(ABREVIATURA).append(" / ")
                                 .append(DESCRIPCION).append(" / ").append(STMA).toString();
    }

/**
 * Este método devuelve el hash de la clave primaria de un objeto TrTipoActo.
 * @return el hash de la clave primaria.
 */   
    
    public int hashCode() {
    	// Only the key feeds the hash; a keyless instance hashes to 0.
    	return REFTIPOACTO!=null?REFTIPOACTO.hashCode():0;
    }
}
