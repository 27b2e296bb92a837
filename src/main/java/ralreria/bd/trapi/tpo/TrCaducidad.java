/*
 * Holds one row of TR_CADUCIDADES as a mutable bean, with a static Campo for each column giving
 * its qualified name and SQL type. The transition and the procedure definition are kept as nested
 * objects. setREFTRANSICION and setREFDEFPROC create an empty nested object on first use and store
 * only its key there. clone gives the copy its own clones of the key and both nested objects.
 * equals compares all nine fields, while hashCode reads only the key or abbreviation.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>Título: TrCaducidad</p>
 * <p>Descripción: Representación de los atributos de la tabla TR_CADUCIDADES</p>
 */
public class TrCaducidad implements Serializable, Cloneable 
{
    /**
   * Serial version UID
   */
  private static final long serialVersionUID = -7740635167112661759L;

  /**
   * Primary key; while it is null, hashCode falls back to ABREVIATURA.
   */
  private TpoPK REFCADUCIDAD = null;
  private String ABREVIATURA = null;
  private String DESCRIPCION = null;

  /**
   * No setter checks or converts these values; whatever the caller passes is stored and compared
   * as is.
   */
  private String UNIDAD = null;
  private Integer NUMUNIDADES = null;
  private String TIPO = null;
  private String VIGENTE = null;

  /**
   * Each may be a full object given to setTRANSICION/setDEFPROC or a shell holding only a key,
   * created by the setREF setters.
   */
  private TrTransicion TRANSICION = null;
  private TrDefProcedimiento DEFPROC = null;

  /**
   * The key column is typed NUMBER while the field holds a TpoPK; this class does no conversion
   * between the two.
   */
  public final static Campo CAMPO_REFCADUCIDAD = new CampoSimple("TR_CADUCIDADES.X_CADU",TipoCampo.TIPO_NUMBER);
  public final static Campo CAMPO_ABREVIATURA = new CampoSimple("TR_CADUCIDADES.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_DESCRIPCION = new CampoSimple("TR_CADUCIDADES.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_UNIDAD = new CampoSimple("TR_CADUCIDADES.V_UNIDAD",TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_UNIDADES = new CampoSimple("TR_CADUCIDADES.N_UNIDADES",TipoCampo.TIPO_NUMBER);
  public final static Campo CAMPO_TIPO = new CampoSimple("TR_CADUCIDADES.V_TIPO",TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_VIGENTE = new CampoSimple("TR_CADUCIDADES.L_VIGENTE",TipoCampo.TIPO_VARCHAR2);

  /**
   * These foreign-key columns have no field of their own; their values live as the keys of
   * TRANSICION and DEFPROC.
   */
  public final static Campo CAMPO_REFTRANSICION = new CampoSimple("TR_CADUCIDADES.TRAN_X_TRAN",TipoCampo.TIPO_NUMBER);
  public final static Campo CAMPO_REFDEFPROC = new CampoSimple("TR_CADUCIDADES.TIEV_X_TIEV",TipoCampo.TIPO_NUMBER);

  public void setREFCADUCIDAD(TpoPK refcaducidad)
  {
    REFCADUCIDAD = refcaducidad;
  }

  public TpoPK getREFCADUCIDAD()
  {
    return REFCADUCIDAD;
  }

  public void setABREVIATURA(String abreviatura)
  {
    ABREVIATURA = abreviatura;
  }

  public String getABREVIATURA()
  {
    return ABREVIATURA;
  }

  public void setDESCRIPCION(String descripcion)
  {
    DESCRIPCION = descripcion;
  }

  public String getDESCRIPCION()
  {
    return DESCRIPCION;
  }

  public void setUNIDAD(String unidad)
  {
    UNIDAD = unidad;
  }
  public String getUNIDAD()
  {
    return UNIDAD;
  }

  public void setNUMUNIDADES(Integer numunidades)
  {
    NUMUNIDADES = numunidades;
  }

  public Integer getNUMUNIDADES()
  {
    return NUMUNIDADES;
  }

  public void setTIPO(String tipo)
  {
    TIPO = tipo;
  }

  public String getTIPO()
  {
    return TIPO;
  }

  public void setVIGENTE(String vigente)
  {
    VIGENTE = vigente;
  }

  public String getVIGENTE()
  {
    return VIGENTE;
  }
  
  /**
   * Replaces the whole nested object, so a key stored earlier through setREFTRANSICION is dropped
   * along with its shell.
   */
  public void setTRANSICION(TrTransicion transicion)
  {
    TRANSICION = transicion;
  }

  public void setREFTRANSICION(TpoPK reftransicion)
  {
    // The shell is built only when none exists; if an object is already present, only its key is
    // overwritten and its other data stays.
    if(TRANSICION==null) TRANSICION = new TrTransicion();

    TRANSICION.setREFTRANSICION(reftransicion);
  }

  public TrTransicion getTRANSICION()
  {
    return TRANSICION;
  }

  public void setDEFPROC(TrDefProcedimiento defproc)
  {
    DEFPROC = defproc;
  }

  public void setREFDEFPROC(TpoPK refdefproc)
  {
    // Same lazy shell creation as for the transition, so an existing DEFPROC keeps its other data.
    if(DEFPROC==null) DEFPROC = new TrDefProcedimiento();

    DEFPROC.setREFDEFPROC(refdefproc);
  }

  public TrDefProcedimiento getDEFPROC()
  {
    return DEFPROC;
  }

  /**
   * Devuelve una copia exacta del objeto
   * @return El nuevo objeto con el contenido
   */
  public Object clone() throws CloneNotSupportedException {
    Object obj = null;
    try
    {
      // super.clone copies every field by reference, and the String and Integer fields can be
      // shared because they are immutable.
      obj = super.clone();
      
      // Replaces the three mutable references with their own clone results, so changing them on
      // the copy leaves the original untouched.
      if(REFCADUCIDAD!=null) ((TrCaducidad)obj).setREFCADUCIDAD((TpoPK)REFCADUCIDAD.clone());
      if(TRANSICION!=null) ((TrCaducidad)obj).setTRANSICION((TrTransicion)TRANSICION.clone());
      if(DEFPROC!=null) ((TrCaducidad)obj).setDEFPROC((TrDefProcedimiento)DEFPROC.clone());
    }
    catch(CloneNotSupportedException ex)
    {
      // If super.clone fails, null is returned; if a nested clone fails, the copy is returned with
      // that reference and any later ones still shared with the original.
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }

  public boolean equals(Object o)
  {
    TrCaducidad obj = null;

    // instanceof is false for null and for other types, so both reach the final return false.
    if(o instanceof TrCaducidad)
    {
      obj = (TrCaducidad)o;

      if(obj == null) return false;
      
      // Every field uses the same rule: two nulls match, one null does not, otherwise the field's
      // own equals decides.
      if(REFCADUCIDAD == null)
      {
        if(obj.REFCADUCIDAD != null) return false;
      }
      else
        if(!REFCADUCIDAD.equals(obj.REFCADUCIDAD)) return false;

      if(ABREVIATURA == null)
      {
        if(obj.ABREVIATURA != null) return false;
      }
      else
        if(!ABREVIATURA.equals(obj.ABREVIATURA)) return false;

      if(DESCRIPCION == null)
      {
        if(obj.DESCRIPCION != null) return false;
      }
      else
        if(!DESCRIPCION.equals(obj.DESCRIPCION)) return false;

      if(UNIDAD == null)
      {
        if(obj.UNIDAD != null) return false;
      }
      else
        if(!UNIDAD.equals(obj.UNIDAD)) return false;

      if(NUMUNIDADES == null)
      {
        if(obj.NUMUNIDADES != null) return false;
      }
      else
        if(!NUMUNIDADES.equals(obj.NUMUNIDADES)) return false;

      if(TIPO == null)
      {
        if(obj.TIPO != null) return false;
      }
      else
        if(!TIPO.equals(obj.TIPO)) return false;

      if(VIGENTE == null)
      {
        if(obj.VIGENTE != null) return false;
      }
      else
        if(!VIGENTE.equals(obj.VIGENTE)) return false;

      // Nested objects are compared with their own equals, so a key-only shell and a fully loaded
      // object with the same key match only if those classes compare keys alone.
      if(TRANSICION == null)
      {
        if(obj.TRANSICION != null) return false;
      }
      else
        if(!TRANSICION.equals(obj.TRANSICION)) return false;

      if(DEFPROC == null)
      {
        if(obj.DEFPROC != null) return false;
      }
      else
        if(!DEFPROC.equals(obj.DEFPROC)) return false;

      return true;
    }

    return false;
  }

  public String toString()
  {
    // Fields are joined with " / " in declaration order, and null fields print as "null".
    return new StringBuffer()
      .append(REFCADUCIDAD)
      .append(" / ").append(ABREVIATURA)
      .append(" / ").append(DESCRIPCION)
      .append(" / ").append(UNIDAD)
      .append(" / ").append(NUMUNIDADES)
      .append(" / ").append(TIPO)
      .append(" / ").append(VIGENTE)
      .append(" / ").append(TRANSICION)
      .append(" / ").append(DEFPROC)
      .toString();
  }
  
  /**
   * The hash uses only the key, so objects with equal keys hash alike. Without a key it uses the
   * abbreviation, or 0 when that is also missing.
   */
  public int hashCode() {
    // For example, two objects with the same key but different descriptions get the same hash yet
    // are not equal, which hash-based collections accept.
    return (REFCADUCIDAD!=null?REFCADUCIDAD.hashCode():(ABREVIATURA!=null?ABREVIATURA.hashCode():0) );
  }

}
