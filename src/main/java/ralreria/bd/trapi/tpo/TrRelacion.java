/*
 * Models one TR_RELACIONES row: a TpoPK key, a description and six nested objects: two phases, a
 * transition, a document type, a relation type and a procedure definition. The column constants
 * point to each nested object by a NUMBER foreign-key column. Each nested object can be set whole,
 * or through its setREF* method it can be created empty and given only its key. clone copies the
 * key and every nested object, equals compares all eight fields, and hashCode uses only the key.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;


public class TrRelacion implements Serializable, Cloneable 
{
	private static final long serialVersionUID = 6450411400944935943L;

	/**
	 * Only this key feeds hashCode, although equals compares every field.
	 */
	private TpoPK REFRELACION=null;
	private String DESCRIPCION=null;


	/**
	 * FASEA and FASEB are both TrFase objects, told apart only by the column each maps to
	 * (CAMPO_REFFASEA and CAMPO_REFFASEB).
	 */
	private TrFase FASEA=null;
	private TrFase FASEB=null;
	private TrTransicion TRANSICION=null;
	private TrTipoDocumento TIPODOC=null;
	private TrTipoRelacion TIPORELA=null;
	private TrDefProcedimiento DEFPROC=null;
	

	/**
	 * Each CAMPO_REF* constant below is the NUMBER column that holds the key of the matching
	 * nested object; CAMPO_REFDEFPROC names column TIEV_X_TIEV.
	 */
	public static final Campo CAMPO_REFRELACION = new CampoSimple("TR_RELACIONES.X_RELA",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFFASEA = new CampoSimple("TR_RELACIONES.FASE_X_FASE_A",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFFASEB = new CampoSimple("TR_RELACIONES.FASE_X_FASE_B",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFTRANSICION = new CampoSimple("TR_RELACIONES.TRAN_X_TRAN",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFTIPODOC = new CampoSimple("TR_RELACIONES.TIDO_X_TIDO",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFTIPORELA = new CampoSimple("TR_RELACIONES.TIRE_X_TIRE",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFDEFPROC = new CampoSimple("TR_RELACIONES.TIEV_X_TIEV",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_RELACIONES.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);

	
	public void setREFRELACION (TpoPK refrelacion) {
		this.REFRELACION = refrelacion;
	}

	public TpoPK getREFRELACION () {
		return this.REFRELACION;
	}
	
	public TrFase getFASEA () {
		return this.FASEA;
	}
	public void setFASEA (TrFase fasea) {
		this.FASEA = fasea;
	}
	/**
	 * Creates an empty TrFase when none is set, then stores the key in it. For example, on a fresh
	 * relation setREFFASEA(k) leaves FASEA with key k and everything else unset. Calling setFASEA
	 * afterwards replaces the object and loses k. Calling setREFFASEA after setFASEA writes the
	 * key into the caller's own object.
	 */
	public void setREFFASEA (TpoPK reffasea) {
		if (this.FASEA == null) {
			this.FASEA = new TrFase();
		}
		this.FASEA.setREFFASE(reffasea);
	}
	public TrFase getFASEB () {
		return this.FASEB;
	}
	public void setFASEB (TrFase faseb) {
		this.FASEB = faseb;
	}
	/**
	 * Does the same lazy creation as setREFFASEA, but for the second phase.
	 */
	public void setREFFASEB (TpoPK reffaseb) {
		if (this.FASEB == null) {
			this.FASEB = new TrFase();
		}
		this.FASEB.setREFFASE(reffaseb);
	}
	public TrTransicion getTRANSICION () {
		return this.TRANSICION;
	}
	public void setTRANSICION (TrTransicion transicion) {
		this.TRANSICION = transicion;
	}
	/**
	 * setREFTRANSICION, setREFTIPODOC, setREFTIPORELA and setREFDEFPROC follow the same pattern:
	 * create the nested object if it is null, then set only its key.
	 */
	public void setREFTRANSICION (TpoPK reftransicion) {
		if (this.TRANSICION == null) {
			this.TRANSICION = new TrTransicion();
		}
		this.TRANSICION.setREFTRANSICION(reftransicion);
	}
	public TrTipoDocumento getTIPODOC () {
		return this.TIPODOC;
	}
	public void setTIPODOC (TrTipoDocumento tipodoc) {
		this.TIPODOC = tipodoc;
	}
	public void setREFTIPODOC (TpoPK reftipodoc) {
		if (this.TIPODOC == null) {
			this.TIPODOC = new TrTipoDocumento();
		}
		this.TIPODOC.setREFTIPODOC(reftipodoc);
	}
	public TrTipoRelacion getTIPORELA () {
		return this.TIPORELA;
	}
	public void setTIPORELA (TrTipoRelacion tiporela) {
		this.TIPORELA = tiporela;
	}
	public void setREFTIPORELA (TpoPK reftiporela) {
		if (this.TIPORELA == null) {
			this.TIPORELA = new TrTipoRelacion();
		}
		this.TIPORELA.setREFTIPORELA(reftiporela);
	}
	public TrDefProcedimiento getDEFPROC () {
		return this.DEFPROC;
	}
	public void setDEFPROC (TrDefProcedimiento defproc) {
		this.DEFPROC = defproc;
	}
	public void setREFDEFPROC (TpoPK refdefproc) {
		if (this.DEFPROC == null) {
			this.DEFPROC = new TrDefProcedimiento();
		}
		this.DEFPROC.setREFDEFPROC(refdefproc);
	}
	
	public void setDESCRIPCION (String descripcion) {
		this.DESCRIPCION = descripcion;
	}

	public String getDESCRIPCION () {
		return this.DESCRIPCION;
	}

	
	/**
	 * super.clone shares every reference, so the key and each non-null nested object are cloned in
	 * turn; DESCRIPCION is an immutable String and stays shared. If super.clone throws, the
	 * message is printed and null is returned. If a nested clone throws, the copy is returned with
	 * the earlier fields already replaced and the rest still shared.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;
		try {
			obj = super.clone();
			if (this.REFRELACION !=null) {
				((TrRelacion)obj).setREFRELACION((TpoPK)this.REFRELACION.clone());
			}
			if (this.FASEA!=null) {
				((TrRelacion)obj).setFASEA((TrFase)this.FASEA.clone());
			}
			if (this.FASEB!=null) {
				((TrRelacion)obj).setFASEB((TrFase)this.FASEB.clone());
			}
			if (this.TRANSICION!=null) {
				((TrRelacion)obj).setTRANSICION((TrTransicion)this.TRANSICION.clone());
			}
			if (this.TIPODOC!=null) {
				((TrRelacion)obj).setTIPODOC((TrTipoDocumento)this.TIPODOC.clone());
			}
			if (this.TIPORELA!=null) {
				((TrRelacion)obj).setTIPORELA((TrTipoRelacion)this.TIPORELA.clone());
			}
			if (this.DEFPROC!=null) {
				((TrRelacion)obj).setDEFPROC((TrDefProcedimiento)this.DEFPROC.clone());
			}
		} catch (CloneNotSupportedException ex) {
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}
	/**
	 * Compares the key, then FASEA, FASEB, TRANSICION, TIPODOC, TIPORELA, DEFPROC and DESCRIPCION,
	 * each through that object's equals with null matching only null. The first difference returns
	 * false.
	 */
	public boolean equals(Object o) {
		TrRelacion obj=null;
		if(o instanceof TrRelacion) {
			obj = (TrRelacion) o;
		} else {
			return false;
		}
		if (obj==null) {
			return false;
		}
		if (this.REFRELACION == null) {
			if (obj.REFRELACION!=null) {
				return false;
			}
		} else if (!this.REFRELACION.equals(obj.REFRELACION)) {
			return false;
		}
		if (this.FASEA == null) {
			if (obj.FASEA!=null) {
				return false;
			}
		} else if (!this.FASEA.equals(obj.FASEA)) {
			return false;
		}
		if (this.FASEB == null) {
			if (obj.FASEB!=null) {
				return false;
			}
		} else if (!this.FASEB.equals(obj.FASEB)) {
			return false;
		}
		if (this.TRANSICION == null) {
			if (obj.TRANSICION!=null) {
				return false;
			}
		} else if (!this.TRANSICION.equals(obj.TRANSICION)) {
			return false;
		}
		if (this.TIPODOC == null) {
			if (obj.TIPODOC!=null) {
				return false;
			}
		} else if (!this.TIPODOC.equals(obj.TIPODOC)) {
			return false;
		}
		if (this.TIPORELA == null) {
			if (obj.TIPORELA!=null) {
				return false;
			}
		} else if (!this.TIPORELA.equals(obj.TIPORELA)) {
			return false;
		}
		if (this.DEFPROC == null) {
			if (obj.DEFPROC!=null) {
				return false;
			}
		} else if (!this.DEFPROC.equals(obj.DEFPROC)) {
			return false;
		}
		if (this.DESCRIPCION == null) {
			if (obj.DESCRIPCION!=null) {
				return false;
			}
		} else if (!this.DESCRIPCION.equals(obj.DESCRIPCION)) {
			return false;
		}
		return true;
	}
	/**
	 * Joins the eight fields with " / " in the order key, phases, transition, document type,
	 * relation type, procedure, description. Nested objects print through their own toString, and
	 * null fields print as "null".
	 */
	public String toString() {
		return (new StringBuffer(
			).append(this.REFRELACION).append(" / "
			).append(this.FASEA).append(" / "
			).append(this.FASEB).append(" / "
			).append(this.TRANSICION).append(" / "
			).append(this.TIPODOC).append(" / "
			).append(this.TIPORELA).append(" / "
			).append(this.DEFPROC).append(" / "
			).append(this.DESCRIPCION).toString());
	}

	/**
	 * Matches equals, because equal relations have equal keys. Relations that share a key but
	 * differ elsewhere collide, and a null key gives 0.
	 */
	public int hashCode() {
		return (this.REFRELACION != null) ? REFRELACION.hashCode() : 0 ;
	}

}
