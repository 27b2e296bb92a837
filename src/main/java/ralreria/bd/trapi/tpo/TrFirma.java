package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.util.Arrays;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
* Clase TrFirma que implementa la tabla TR_FIRMAS
* Mantiene todos los atributos correspondientes a las firmas introducidas sobre un documento.
*/
public class TrFirma implements Serializable, Cloneable {

  /**
   * Changing this value stops instances serialized under the current value from deserializing.
   */
  private static final long serialVersionUID = -5872177271593907243L;

  /*** ATRIBUTOS ***/

  private TpoPK REFFIRMA = null;
  /**
   * Raw signature bytes. setFIRMA and getFIRMA store and return this very array, so a change made
   * through any reference to it shows up in this object.
   */
  private byte[] FIRMA = null;
  private String USUARIO = null;
  private String FORMATO = null;
  private String NOMBREFICHERO = null;

  /*** FIN ATRIBUTOS ***/

  public static final Campo CAMPO_REFFIRMA = new CampoSimple("TR_FIRMAS.X_FIRM",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_USUARIO = new CampoSimple("TR_FIRMAS.USUA_C_USUARIO",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_FORMATO = new CampoSimple("TR_FIRMAS.T_FORMATO",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_NOMBREFICHERO = new CampoSimple("TR_FIRMAS.T_NOMB_FICHERO",TipoCampo.TIPO_VARCHAR2);

  /**
  * Constructor vacio
  */
  public TrFirma() {
  }

  /**
  * Establece la referencia (clave primaria)
  * @param reffirma Referencia en forma de TpoPK
  */
  public void setREFFIRMA(TpoPK reffirma) {
    this.REFFIRMA = reffirma;
  }

  /**Devuelve la referencia en forma de TpoPK**/
  public TpoPK getREFFIRMA() {
    return REFFIRMA;
  }

  /**
  * Establece el campo firma en forma de array
  * @param firma Firma en forma de array de byte
  */
  public void setFIRMA(byte[] firma) {
    this.FIRMA = firma;
  }

 /***Devuelve el objeto como byte[]***/
  public byte[] getFIRMA() {
    return FIRMA;
  }

  /**
  * Establece el código de usuario
  * @param usuario Es el código de usuario en forma de String
  */
  public void setUSUARIO(String usuario) {
    this.USUARIO = usuario;
  }

  /***Devuelve el código de usuario en forma de String***/
  public String getUSUARIO() {
    return USUARIO;
  }

  /**
  * Establece el formato
  * @param formato Es el formato en forma de String
  */
  public void setFORMATO(String formato) {
    this.FORMATO = formato;
  }

  /***Devuelve el formato en forma de String***/
  public String getFORMATO() {
    return FORMATO;
  }

  /**
  * Establece el nombre del fichero
  * @param nombrefichero Es el nombre del fichero en forma de String
  */
  public void setNOMBREFICHERO(String nombrefichero) {
    this.NOMBREFICHERO = nombrefichero;
  }

  /***Devuelve el nombre del fichero en forma de String***/
  public String getNOMBREFICHERO() {
    return NOMBREFICHERO;
  }


  /**
   * @return Copia de la instancia.
   * @throws  CloneNotSupportedException 
   */
  public Object clone() throws CloneNotSupportedException {
    
    Object obj=null;
    try{
      obj=super.clone();
      // Only REFFIRMA is cloned. The FIRMA array is shared between the copy and the original, and
      // the Strings are immutable.
      if (REFFIRMA!=null) {
        ((TrFirma)obj).setREFFIRMA((TpoPK)REFFIRMA.clone());
      }
    }
    catch(CloneNotSupportedException ex){
      System.out.println("No se pudo generar la copia del objeto");
    }
   
    return obj;
  }

  /**
  * Redefinimos el equals
  * @param o  instancia con quien comparar
  */
  public boolean equals(Object o){

    TrFirma obj=null;

    //Primeramente nos cercioramos de que el tipo de la clase es correcto
    if(!(o instanceof TrFirma)) {
      return false;
    }
    else {
      obj=(TrFirma)o;

      if(obj==null) {
        return false;
      }
      else {
        if(REFFIRMA==null) { 
          if(obj.REFFIRMA!=null) {
            return false;
          }
        }
        else if(!REFFIRMA.equals(obj.REFFIRMA)) {
          return false;
        }
        // Arrays.equals compares the signature by content. Plain equals on arrays would match only
        // the same array instance.
        if(FIRMA==null) {
          if(obj.FIRMA!=null) {
            return false;
          }
        }
        else if(!Arrays.equals(FIRMA, obj.FIRMA)) {
          return false;
        }
        if(USUARIO==null) {
          if(obj.USUARIO!=null) {
            return false;
          }
        }
        else if(!USUARIO.equals(obj.USUARIO)) {
          return false;
        }
        if(FORMATO==null) {
          if(obj.FORMATO!=null) {
            return false;
          }
        }
        else if(!FORMATO.equals(obj.FORMATO)) {
          return false;
        }
        if(NOMBREFICHERO==null) {
          if(obj.NOMBREFICHERO!=null) {
            return false;
          }
        }
        else if(!NOMBREFICHERO.equals(obj.NOMBREFICHERO)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
  * Redefinimos el toString para que muestre por pantalla los valores de la instancia
  */
  public String toString() {
    return REFFIRMA+" / "+FIRMA+" / "+FORMATO+" / "+NOMBREFICHERO+" / "+USUARIO;
  }

  public int hashCode() {
    // With a REFFIRMA only the key feeds the hash. Without it the FIRMA bytes and the Strings do.
    return(REFFIRMA!=null) ? REFFIRMA.hashCode() : 31*Arrays.hashCode(FIRMA) + Arrays.hashCode(new Object[]{USUARIO, FORMATO, NOMBREFICHERO}); 
  }

}
