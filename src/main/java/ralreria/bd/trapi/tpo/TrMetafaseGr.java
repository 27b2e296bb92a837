package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 *
 * <p>Título: TrMetafaseGr</p>
 * <p>Descripción:La clase TrMetafaseGr, representa la parte geometrica de una Metafase. 
 * 					Sus atributos son; coordenadas de la esquina superior izquierda,
 * 					ancho, alto y colores de fondo y texto.
 * </p>
 */
public class TrMetafaseGr implements Serializable, Cloneable {

	private static final long serialVersionUID = 3747498950815724300L;
	
	/**
	 * Per the class description, XIZQ and YARR are the top-left corner, ANCHO and ALTO the size,
	 * and COLORFONDO and COLORTEXTO the background and text colours. All may be null.
	 */
	private TpoPK REFMETAFASEGR = null;
    private Integer XIZQ = null;
    private Integer YARR = null;
    private Integer ANCHO = null;
    private Integer ALTO = null;
    private TrDefProcedimientoGr DEFPROCGR = null;
    private TrMetafase METAFASE = null;
    private Long COLORFONDO= null;
    private Long COLORTEXTO = null;
	public TrMetafaseGr() {
		super();
	}

	/**
	 * Establece el campo REFMETAFASEGR
	 * @param refmetafasegr <code>TpoPK</code>
	 */
	public void setREFMETAFASEGR(TpoPK refmetafasegr) {
		REFMETAFASEGR = refmetafasegr;
	}

	/**
	 * Obtiene el atributo REFMETAFASEGR
	 * @return <code>TpoPK</code>
	 */
	public TpoPK getREFMETAFASEGR() {
		return REFMETAFASEGR;
	}

	/**
	 * Fija el campo XIZQ
	 * @param xizq Integer
	 */
	public void setXIZQ(Integer xizq) {
		this.XIZQ = xizq;
	}

	/**
	 * Obtiene el campo XIZQ
	 * @return XIZQ <code>Integer</code>
	 */
	public Integer getXIZQ() {
		return XIZQ;
	}
	/**
	 * Fija el YARR
	 * @param yarr Integer
	 */
	public void setYARR(Integer yarr) {
		this.YARR = yarr;
	}

	/**
	 * Obtiene el campo YARR
	 * @return YARR <code>Integer</code>
	 */
	public Integer getYARR() {
		return YARR;
	}

	/**
	 * Fija el ANCHO
	 * @param ancho Integer
	 */
	public void setANCHO(Integer ancho) {
		this.ANCHO = ancho;
	}

	/**
	 * Obtiene el ANCHO
	 * @return ANCHO <code>Integer</code>
	 */
	public Integer getANCHO() {
		return ANCHO;
	}

	/**
	 * Fija el ALTO
	 * @param alto Integer
	 */
	public void setALTO(Integer alto) {
		this.ALTO = alto;
	}

	/**
	 * Obtiene el ALTO
	 * @return ALTO <code>Integer</code>
	 */
	public Integer getALTO() {
		return ALTO;
	}

	/**
	 * Fija el atributo DEFPROCGR
	 * @param defprocgr TrDefProcedimientoGr
	 */
	public void setDEFPROCGR(TrDefProcedimientoGr defprocgr) {
		this.DEFPROCGR = defprocgr;
	}

	/**
	 * Establece la referencia al campo REFDEFPROCGR.
	 * @param refdefprocgr <code>TpoPK</code>
	 */
	public void setREFDEFPROCGR(TpoPK refdefprocgr) {
		// When no DEFPROCGR is set, a key-only TrDefProcedimientoGr is created. Otherwise the
		// existing instance is changed in place for every holder.
		if (DEFPROCGR == null) {
			DEFPROCGR = new TrDefProcedimientoGr();
		}
		DEFPROCGR.setREFDEFPROCGR(refdefprocgr);
	}

	/**
	 * Obtiene el atributo DEFPROCGR
	 * @return DEFPROCGR TrDefProcedimientoGr
	 */
	public TrDefProcedimientoGr getDEFPROCGR() {
		return DEFPROCGR;
	}

	/**
	 * Fija el atributo METAFASE
	 * @param metafase TrMetafase
	 */
	public void setMETAFASE(TrMetafase metafase) {
		this.METAFASE = metafase;
	}

	/**
	 * Establece la referencia al campo REFMETAFASE.
	 * @param refmetafase <code>TpoPK</code>
	 */
	public void setREFMETAFASE(TpoPK refmetafase) {
		// Same rule for METAFASE: a key-only TrMetafase is created, or the shared one gets the new
		// key.
		if (METAFASE == null) {
			METAFASE = new TrMetafase();
		}
		METAFASE.setREFMETAFASE(refmetafase);
	}
	/**
	 * Obtiene el atributo METAFASE
	 * @return METAFASE TrMetafase
	 */
	public TrMetafase getMETAFASE() {
		return METAFASE;
	}

	 
	/**
	 * Obtiene el atributo COLORFONDO
	 * @return COLORFONDO <code>Long</code>
	 */ 
	public Long getCOLORFONDO() {
		return COLORFONDO;
	} 


	/**
	 * Establece el campo COLORFONDO [Long].
	 * 
	 * @param colorfondo <code>Long</code>
	 */
	public void setCOLORFONDO(Long colorfondo) {
		this.COLORFONDO = colorfondo;
	} 
	 
	/**
	 * Obtiene el atributo COLORTEXTO
	 * @return COLORTEXTO <code>Long</code>
	 */ 
	public Long getCOLORTEXTO() {
		return COLORTEXTO;
	} 


	/**
	 * Establece el campo COLORTEXTO [Long].
	 * 
	 * @param colortexto <code>Long</code>
	 */
	public void setCOLORTEXTO(Long colortexto) {
		this.COLORTEXTO = colortexto;
	} 
	 
	/**
	 * Devuelve un clon del objeto TrMetafaseGr.
	 * @return copia del objeto TrMetafaseGr.
	 * @exception CloneNotSupportedException.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;

		try {
			// The key, DEFPROCGR and METAFASE get their own clones. Coordinates, size and colours
			// are Integer and Long values, immutable and shared.
			obj = super.clone();

			//Algunos atributos del atributo son a su vez clonables.
			if (REFMETAFASEGR != null) {
				((TrMetafaseGr) obj).setREFMETAFASEGR(
						(TpoPK) REFMETAFASEGR.clone());
			}

			//Algunos otros atributos son a su vez clonables.
			if (DEFPROCGR != null) {
				((TrMetafaseGr) obj).setDEFPROCGR((TrDefProcedimientoGr)DEFPROCGR.clone());
			}
			
			// TrMetafase.clone also clones its own key and system, so the copied metafase shares
			// neither with the original.
			if (METAFASE != null) {
				((TrMetafaseGr) obj).setMETAFASE((TrMetafase)METAFASE.clone());
			}


		} catch (CloneNotSupportedException ex) {
			// If any clone throws, only this message is printed. obj is returned as it stands:
			// null if super.clone failed, otherwise partly shared.
			System.out.println("No se pudo generar la copia del objeto");
		}

		return obj;
	}


	/**
	 * @param o Object
	 * @return boolean
	 */
	public boolean equals(Object o) {
		TrMetafaseGr obj = null;

		// All nine fields must match, each null-safe. The nested METAFASE is compared with
		// TrMetafase.equals, which checks all its fields, so two graphics whose metafases differ
		// only in NOMBRE are unequal.
		if (o instanceof TrMetafaseGr) {
			obj = (TrMetafaseGr) o;

			if (obj == null) {
				return false;
			}

			if (REFMETAFASEGR == null) {
				if (obj.REFMETAFASEGR != null) {
					return false;
				}
			} else if (!REFMETAFASEGR.equals(obj.REFMETAFASEGR)) {
				return false;
			}

			if (XIZQ == null) {
				if (obj.XIZQ != null) {
					return false;
				}
			} else if (!XIZQ.equals(obj.XIZQ)) {
				return false;
			}

			if (YARR == null) {
				if (obj.YARR != null) {
					return false;
				}
			} else if (!YARR.equals(obj.YARR)) {
				return false;
			}

			if (ANCHO == null) {
				if (obj.ANCHO != null) {
					return false;
				}
			} else if (!ANCHO.equals(obj.ANCHO)) {
				return false;
			}

			if (ALTO == null) {
				if (obj.ALTO != null) {
					return false;
				}
			} else if (!ALTO.equals(obj.ALTO)) {
				return false;
			}

			if (DEFPROCGR == null) {
				if (obj.DEFPROCGR != null) {
					return false;
				}
			} else if (!DEFPROCGR.equals(obj.DEFPROCGR)) {
				return false;
			}
			
			if (METAFASE == null) {
				if (obj.METAFASE != null) {
					return false;
				}
			} else if (!METAFASE.equals(obj.METAFASE)) {
				return false;
			}
			
			if (COLORFONDO == null) {
				if (obj.COLORFONDO != null) {
					return false;
				}
			} else if (!COLORFONDO.equals(obj.COLORFONDO)) {
				return false;
			}
			
			if (COLORTEXTO == null) {
				if (obj.COLORTEXTO != null) {
					return false;
				}
			} else if (!COLORTEXTO.equals(obj.COLORTEXTO)) {
				return false;
			}

			return true;
		}

		return false;
	}

	public String toString() {
		// Colours are printed before DEFPROCGR and METAFASE. The nested METAFASE adds its own " /
		// " separators, so separators do not map one to one to the fields of this class.
		return new StringBuffer().append(REFMETAFASEGR).append(" / ").
			append(XIZQ).append(" / ").append(YARR).append(" / ").
			append(ANCHO).append(" / ").append(ALTO).append(" / ").
			append(COLORFONDO).append(" / ").append(COLORTEXTO).append(" / ").
			append(DEFPROCGR).append(" / ").append(METAFASE).
			toString();
	}
	/*Para mantener igualdad coherente con hashCode*/
	public int hashCode() {
	int ret= 19;
	     // Only the key feeds the hash. With no key the hash is 0.
	     if (REFMETAFASEGR!= null ) ret= REFMETAFASEGR.hashCode();
	     else ret= 0;
	     return ret; 
	}

	//**********************************************
	//Nombres de campos
	//**********************************************
	public static final Campo CAMPO_REFMETAFASEGR = new CampoSimple(
	"TR_METAFASES_GR.X_METG", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_XIZQ = new CampoSimple(
	"TR_METAFASES_GR.N_XIZQ", TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_YARR = new CampoSimple(
	"TR_METAFASES_GR.N_YARR", TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_ANCHO = new CampoSimple(
	"TR_METAFASES_GR.N_ANCHO", TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_ALTO = new CampoSimple(
	"TR_METAFASES_GR.N_ALTO", TipoCampo.TIPO_NUMBER);
    /**
     * The value for this column lives inside DEFPROCGR, set through setREFDEFPROCGR.
     */
    public static final Campo CAMPO_REFDEFPROCGR = new CampoSimple(
		"TR_METAFASES_GR.DDPG_X_DDPG", TipoCampo.TIPO_NUMBER);
    /**
     * The value for this column lives inside METAFASE, set through setREFMETAFASE.
     */
    public static final Campo CAMPO_REFMETAFASE = new CampoSimple(
		"TR_METAFASES_GR.META_X_META", TipoCampo.TIPO_NUMBER);
    /**
     * Both colour columns are numeric and map to the Long fields COLORFONDO and COLORTEXTO.
     */
    public static final Campo CAMPO_COLORFONDO= new CampoSimple(
    	"TR_METAFASES_GR.N_COLOR_FONDO", TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_COLORTEXTO= new CampoSimple(
       	"TR_METAFASES_GR.N_COLOR_TEXTO", TipoCampo.TIPO_NUMBER);
}
