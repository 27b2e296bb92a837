package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/** Objeto que representa una fila de la tabla de base de datos  TR_RELACIONES */
public class TrRelacionDefinida implements Serializable,Cloneable {
    /**
     * Keep this value fixed while the serialized form stays the same. A different value makes
     * instances serialized earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 720346379932154187L;
    /** Tipo de Relacion al que pertenece la relacion definida */
    private TrTipoRelacion TIPORELACION=null;
    /** Clave primaria de la relacion definida */
    private TpoPK REFRELACION=null;
    /** Descripcion de la relacion definida */
    private String DESCRIPCION=null;
    /** Clave primaria de la fase A que se relaciona */
    private TpoPK REFFASEA=null;
    /** Clave primaria de la fase B que se relaciona */
    private TpoPK REFFASEB=null;
    /** Transici&oacute;n A de la relaci&oacute;n definida */
    private TrTransicion TRANSICION=null;
    /** Tipo de documento de la relaci&oacute;n definida */
    private TrTipoDocumento TIPODOC=null;
    /** Definicion del procedimiento */
    private TrDefProcedimiento DEFPROC=null;

    /** Descripci&oacute;n del campo REFTIPORELA */
    public static final Campo CAMPO_REFTIPORELA = new CampoSimple("TR_TIPOS_RELACIONES.X_TIRE",TipoCampo.TIPO_NUMBER);
    /**
     * These columns, like CAMPO_REFTIPORELA, belong to TR_TIPOS_RELACIONES rather than
     * TR_RELACIONES, so a query that uses them must include that table.
     */
    public static final Campo CAMPO_NOMBRETIPORELA = new CampoSimple("TR_TIPOS_RELACIONES.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_DESCRIPCIONTIPORELA = new CampoSimple("TR_TIPOS_RELACIONES.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_REFSTMA = new CampoSimple("TR_TIPOS_RELACIONES.STMA_X_STMA",TipoCampo.TIPO_NUMBER);
    /** Campo clave primaria de la relacion definida */
    public static final Campo CAMPO_REFRELACION = new CampoSimple("TR_RELACIONES.X_RELA",TipoCampo.TIPO_NUMBER);
    /** Campo contiene la descripci&oacute;n de la relaci&oacute;n definida */
    public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_RELACIONES.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);

    /** Campo clave primaria de la fase A que se relaciona */
    public static final Campo CAMPO_REFFASEA = new CampoSimple("TR_RELACIONES.FASE_X_FASE_A",TipoCampo.TIPO_NUMBER);
    /** Campo clave primaria de la fase B que se relaciona */
    public static final Campo CAMPO_REFFASEB = new CampoSimple("TR_RELACIONES.FASE_X_FASE_B",TipoCampo.TIPO_NUMBER);
    /** Campo clave primaria de la transici&oacute;n de la relaci&oacute;n definida */
    public static final Campo CAMPO_REFTRANSICION = new CampoSimple("TR_RELACIONES.TRAN_X_TRAN",TipoCampo.TIPO_NUMBER);
    /**
     * Column for the key of the document type held in TIPODOC.
     */
    public static final Campo CAMPO_REFTIPODOC = new CampoSimple("TR_RELACIONES.TIDO_X_TIDO",TipoCampo.TIPO_NUMBER);

    /** Campo referencia de la definici&oacute;n del procedimiento */
    public static final Campo CAMPO_REFDEFPROC = new CampoSimple("TR_RELACIONES.TIEV_X_TIEV",TipoCampo.TIPO_NUMBER);
    
    
    

    /** Guarda el tipo de Relacion al que pertenece la relacion definida */
    public void setTIPORELACION(TrTipoRelacion tiporelacion) {
        this.TIPORELACION = tiporelacion;
    }

    /** Obtiene el tipo de Relacion al que pertenece la relacion definida */
    public TrTipoRelacion getTIPORELACION(){
        return this.TIPORELACION;
    }

    /** Guarda la clave primaria de la relacion definida */
    public void setREFRELACION(TpoPK refrelacion) {
        this.REFRELACION = refrelacion;
    }

    /** Obtiene la clave primaria de la relacion definida */
    public TpoPK getREFRELACION(){
        return this.REFRELACION;
    }

    /** Guarda la descripcion de la relacion definida */
    public void setDESCRIPCION(String descripcion) {
        this.DESCRIPCION = descripcion;
    }

    /** Obtiene la descripcion de la relacion definida */
    public String getDESCRIPCION(){
        return this.DESCRIPCION;
    }

    /** Guarda la clave primaria de la fase  A que se relaciona */
    public void setREFFASEA(TpoPK reffasea) {
        this.REFFASEA = reffasea;
    }

    /** Obtiene la clave primaria de la fase  A que se relaciona */
    public TpoPK getREFFASEA(){
        return this.REFFASEA;
    }

    /** Guarda la clave primaria de la fase  B que se relaciona */
    public void setREFFASEB(TpoPK reffaseb) {
        this.REFFASEB = reffaseb;
    }

    /** Obtiene la clave primaria de la fase  B que se relaciona */
    public TpoPK getREFFASEB(){
        return this.REFFASEB;
    }

    /** Guarda la transicion A */
    public void setTRANSICION(TrTransicion transicion) {
        this.TRANSICION = transicion;
    }

    /** Obtiene la transicion A */
    public TrTransicion getTRANSICION(){
        return this.TRANSICION;
    }


    /** Guarda el tipo de documento */
    public void setTIPODOC(TrTipoDocumento tipodoc) {
        this.TIPODOC = tipodoc;
    }

    /** Obtiene el tipo de documento */
    public TrTipoDocumento getTIPODOC(){
        return this.TIPODOC;
    }

    /** Guarda la definicion del procedimiento */
    public void setDEFPROC(TrDefProcedimiento defproc) {
        this.DEFPROC = defproc;
    }

    /** Obtiene la definicion del procedimiento */
    public TrDefProcedimiento getDEFPROC(){
        return this.DEFPROC;
    }

    /** Te dice si dos objetos Clase son iguales */
    public boolean equals(Object o) {
        TrRelacionDefinida obj = null;
        // instanceof is false for null, so a null argument returns false here. Instances of
        // subclasses are accepted.
        if (!(o instanceof TrRelacionDefinida)) {
            return false;
        } else {
            obj = (TrRelacionDefinida)o;
            if (obj == null) {
                return false;
            }
            // All eight fields take part in equality, each compared null-safely. Two nulls match,
            // null against a value does not, and otherwise the field's own equals decides.
            if (this.TIPORELACION == null) {
                if (obj.TIPORELACION != null) {
                    return false;
                }
            } else if (!this.TIPORELACION.equals(obj.TIPORELACION)) {
                return false;
            }
            if (this.REFRELACION == null) {
                if (obj.REFRELACION != null) {
                    return false;
                }
            } else if (!this.REFRELACION.equals(obj.REFRELACION)) {
                return false;
            }
            if (this.DESCRIPCION == null) {
                if (obj.DESCRIPCION != null) {
                    return false;
                }
            } else if (!this.DESCRIPCION.equals(obj.DESCRIPCION)) {
                return false;
            }
            if (this.REFFASEA == null) {
                if (obj.REFFASEA != null) {
                    return false;
                }
            } else if (!this.REFFASEA.equals(obj.REFFASEA)) {
                return false;
            }
            if (this.REFFASEB == null) {
                if (obj.REFFASEB != null) {
                    return false;
                }
            } else if (!this.REFFASEB.equals(obj.REFFASEB)) {
                return false;
            }
            if (this.TRANSICION == null) {
                if (obj.TRANSICION != null) {
                    return false;
                }
            } else if (!this.TRANSICION.equals(obj.TRANSICION)) {
                return false;
            }
			
    	    if (this.TIPODOC == null) {
                if (obj.TIPODOC != null) {
                    return false;
                }
            } else if (!this.TIPODOC.equals(obj.TIPODOC)) {
                return false;
            }


            if (this.DEFPROC == null) {
                if (obj.DEFPROC != null) {
                    return false;
                }
            } else if (!this.DEFPROC.equals(obj.DEFPROC)) {
                return false;
            }

            return true;
        }
	
    }
    
    /** Realiza una copia profunda */
    public Object clone() throws CloneNotSupportedException {
        Object obj=null;
        try{
            // super.clone copies every reference as is. The steps below replace each non-null
            // reference field with its own clone, so the copy shares none of them with this
            // object. DESCRIPCION stays shared, which is harmless because String is immutable.
            obj=super.clone();
            if(this.TIPORELACION != null){
                ((TrRelacionDefinida)obj).setTIPORELACION((TrTipoRelacion)this.TIPORELACION.clone());
            }
            if(this.REFRELACION != null){
                ((TrRelacionDefinida)obj).setREFRELACION((TpoPK)this.REFRELACION.clone());
            }
            if(this.REFFASEA != null){
                ((TrRelacionDefinida)obj).setREFFASEA((TpoPK)this.REFFASEA.clone());
            }
            if(this.REFFASEB != null){
                ((TrRelacionDefinida)obj).setREFFASEB((TpoPK)this.REFFASEB.clone());
            }
            if(this.TRANSICION != null){
                ((TrRelacionDefinida)obj).setTRANSICION((TrTransicion)this.TRANSICION.clone());
            }
            if(this.TIPODOC != null){
            	((TrRelacionDefinida)obj).setTIPODOC((TrTipoDocumento)this.TIPODOC.clone());
            }
            if(this.DEFPROC != null){
                ((TrRelacionDefinida)obj).setDEFPROC((TrDefProcedimiento)this.DEFPROC.clone());
            }
            
            
        }catch(CloneNotSupportedException ex){
            // On failure the exception is only printed. The method then returns null if
            // super.clone failed. Otherwise it returns a copy in which the field whose clone
            // failed, and every field after it, still points at this object's instances.
            System.out.println("No se pudo generar la copia del objeto");
        }
        return obj;
    }

    /** Obtiene la representaci&oacute;n de un objeto TrRelacionDefinida */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Fields appear in declaration order, separated by " / ". A null field prints as "null",
        // e.g. "null / null / texto / null / null / null / null / null".
        sb.append(this.TIPORELACION).append(" / ");
        sb.append(this.REFRELACION).append(" / ");
        sb.append(this.DESCRIPCION).append(" / ");
        sb.append(this.REFFASEA).append(" / ");
        sb.append(this.REFFASEB).append(" / ");
        sb.append(this.TRANSICION).append(" / ");
        sb.append(this.TIPODOC).append(" / ");
        sb.append(this.DEFPROC);

        return sb.toString();
    }

	
    public int hashCode() {
		// The hash uses REFRELACION only, one of the fields equals compares, so equal instances
		// with the same key get the same hash. Changing REFRELACION while the object sits in a
		// hash-based collection leaves it in the wrong bucket.
		return (this.REFRELACION!=null) ? this.REFRELACION.hashCode() : 0;
    }
}
