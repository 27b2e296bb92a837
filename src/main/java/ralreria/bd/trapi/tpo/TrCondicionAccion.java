package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Representa un registro de la tabla de condiciones/acciones
 */
public class TrCondicionAccion implements Serializable, Cloneable{

	/**
	 *  Serial version UID.
	 */
	private static final long serialVersionUID = 6015198336284338831L;

	/**
	 * Constructor nulo. <br>
	 */
	public TrCondicionAccion(){
		// Every field starts as null, so nothing has to be supplied at construction, and any
		// getter may return null until its setter is called.
		REFCONDACC = null;
		NOMBRE = null;
		DESCRIPCION = null;
		PARAMREFEXP = null;
		PARAMREFTRAN = null;
		PARAMREFDOCPER = null;
		PARAMREFEXPXFAS = null;
		PARAMREFDEFPROC = null;
		PARAMFECHA = null;
		STMA = null;
		PARAMUSUARIO = null;
		PARAMREFFASE = null;
		PARAMREFTIPODOC = null;
		IMPLEMENTACION = null;
		PAQUETE = null;
		NOMBFUNCION = null;
		COMPLEJA = null;
		EXPRESION = null;
		TIPO = null;
	}

	/**
	 * Referencia de la condicion acción.
	 */
	public static final Campo CAMPO_REFCONDACC = new CampoSimple("TR_CONDICIONES_ACCIONES.X_COAC",TipoCampo.TIPO_NUMBER);

	/**
	 * Nombre.
	 */
	public static final Campo CAMPO_NOMBRE = new CampoSimple("TR_CONDICIONES_ACCIONES.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Descripcion.
	 */
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_CONDICIONES_ACCIONES.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Parametro de referencia de expediente.
	 */
	public static final Campo CAMPO_PARAMREFEXP = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_EXP",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Parametro de referencia de transicion.
	 */
	public static final Campo CAMPO_PARAMREFTRAN = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TRAN",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Parametro de referencia de documento personalizado.
	 */
	public static final Campo CAMPO_PARAMREFDOCPER = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_DOCPER",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Parametro de referencia de expediente por fase.
	 */
	public static final Campo CAMPO_PARAMREFEXPXFAS = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_EXPXFAS",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Parametro de referencia de definicion de proceso.
	 */
	public static final Campo CAMPO_PARAMREFDEFPROC = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TIPEVO",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Parametro de fecha.
	 */
	public static final Campo CAMPO_PARAMFECHA = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_FECHA",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Referencia al sistema.
	 */
	public static final Campo CAMPO_REFSTMA = new CampoSimple("TR_CONDICIONES_ACCIONES.STMA_X_STMA",TipoCampo.TIPO_NUMBER);

	/**
	 * Parametro de usuario.
	 */
	public static final Campo CAMPO_PARAMUSUARIO = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_USUARIO",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Parametro referencia a fase.
	 */
	public static final Campo CAMPO_PARAMREFFASE = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_FASE",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Parametro referencia a tipo de documento.
	 */
	public static final Campo CAMPO_PARAMREFTIPODOC = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TIPDOC",TipoCampo.TIPO_VARCHAR2);

	/**
	 * V_IMPLEMENTACION  La implementación puede ser JAVA o PL/SQL
	 */
	public static final Campo CAMPO_IMPLEMENTACION = new CampoSimple("TR_CONDICIONES_ACCIONES.V_IMPLEMENTACION",TipoCampo.TIPO_VARCHAR2);

	/**
	 * T_PAQUETE  Paquete de la función PL/SQL
	 */
	public static final Campo CAMPO_PAQUETE = new CampoSimple("TR_CONDICIONES_ACCIONES.T_PAQUETE",TipoCampo.TIPO_VARCHAR2);

	/**
	 * T_NOMB_FUNCION  Nombre de la función java o pl/sql
	 */
	public static final Campo CAMPO_NOMBFUNCION = new CampoSimple("TR_CONDICIONES_ACCIONES.T_NOMB_FUNCION",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Es compleja o no
	 */
	public static final Campo CAMPO_COMPLEJA = new CampoSimple("TR_CONDICIONES_ACCIONES.V_COMPLEJA",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Si no es compleja la expresion sera como la de la trandicion
	 */
	public static final Campo CAMPO_EXPRESION = new CampoSimple("TR_CONDICIONES_ACCIONES.T_EXPRESION",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Si no es compleja el tipo sera como la de la trandicion
	 */
	public static final Campo CAMPO_TIPO = new CampoSimple("TR_CONDICIONES_ACCIONES.V_TIPO",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Referencia de la condicion acción.
	 */
	private TpoPK REFCONDACC = null;

	/**
	 * Nombre.
	 */
	private String NOMBRE = null;

	/**
	 * Descripcion.
	 */
	private String DESCRIPCION = null;

	/**
	 * Parametro de referencia de expediente.
	 */
	private String PARAMREFEXP = null;

	/**
	 * Parametro de referencia de transicion.
	 */
	private String PARAMREFTRAN = null;

	/**
	 * Parametro de referencia de documento personalizado.
	 */
	private String PARAMREFDOCPER = null;

	/**
	 * Parametro referencia de expediente por fase.
	 */
	private String PARAMREFEXPXFAS = null;

	/**
	 * Parametro de referencia de definicion de proceso.
	 */
	private String PARAMREFDEFPROC = null;

	/**
	 * Parametro fecha.
	 */
	private String PARAMFECHA = null;

	/**
	 * Referencia a sistema.
	 */
	private TrSistema STMA = null;

	/**
	 * Parametro usuario.
	 */
	private String PARAMUSUARIO = null;

	/**
	 * Parametro referencia fase.
	 */
	private String PARAMREFFASE = null;

	/**
	 * Parametro referencia tipo documento
	 */
	private String PARAMREFTIPODOC = null;

	/**
	 * V_IMPLEMENTACION  La implementación puede ser JAVA o PL/SQL
	 */
	private String IMPLEMENTACION = null;

	/**
	 * T_PAQUETE  Paquete de la función PL/SQL
	 */
	private String PAQUETE = null;

	/**
	 * T_NOMB_FUNCION  Nombre de la función java o pl/sql
	 */
	private String NOMBFUNCION = null;

	/**
	 * Es compleja o no
	 */
	private String COMPLEJA = null;

	/**
	 * Si no es compleja la expresion sera como la de la trandicion
	 */
	private String EXPRESION = null;

	/**
	 * Si no es compleja el tipo sera como la de la trandicion
	 */
	private String TIPO = null;

	/**
	 * Establece la referencia a la condicion acción.
	 * @param REFCONDACC clave primaria de la condicion acción.
	 */
	public void setREFCONDACC(TpoPK REFCONDACC) {
		// The key object is stored as given. clone() later makes its own copy of it, while equals
		// compares it with TpoPK.equals.
		this.REFCONDACC = REFCONDACC;
	}

	/**
	 * Devuelve la referencia a la condicion acción.
	 * @return referencia a la condicion acción.
	 */
	public TpoPK getREFCONDACC() {
		return(REFCONDACC);
	}

	/**
	 * Establece el nombre.
	 * @param NOMBRE nombre.
	 */
	public void setNOMBRE(String NOMBRE) {
		this.NOMBRE = NOMBRE;
	}

	/**
	 * Devuelve el nombre.
	 * @return nombre.
	 */
	public String getNOMBRE() {
		return(NOMBRE);
	}

	/**
	 * Establece la descripcion.
	 * @param DESCRIPCION descripcion.
	 */
	public void setDESCRIPCION(String DESCRIPCION) {
		// Null is accepted here as in every setter of this class, and equals treats null as a
		// value of its own.
		this.DESCRIPCION = DESCRIPCION;
	}

	/**
	 * Devolver una descripcion.
	 * @return una descripcion.
	 */
	public String getDESCRIPCION() {
		return(DESCRIPCION);
	}

	/**
	 * Establecer el parametro de referencia de expediente.
	 * @param PARAMREFEXP paremetro de referencia de expediente.
	 */
	public void setPARAMREFEXP(String PARAMREFEXP) {
		this.PARAMREFEXP = PARAMREFEXP;
	}

	/**
	 * Devuelve el parametro de referencia de expediente
	 * @return parametro de referencia de expediente
	 */
	public String getPARAMREFEXP() {
		return(PARAMREFEXP);
	}

	/**
	 * Establece el parametro de referencia de transicion.
	 * @param PARAMREFTRAN parametro de referencia de transicion.
	 */
	public void setPARAMREFTRAN(String PARAMREFTRAN) {
		this.PARAMREFTRAN = PARAMREFTRAN;
	}

	/**
	 * Devuelve el parametro de referencia de transicion.
	 * @return parametro de referencia de transicion.
	 */
	public String getPARAMREFTRAN() {
		return(PARAMREFTRAN);
	}

	/**
	 * Establece el parametro de referencia de documento personalizado.
	 * @param PARAMREFDOCPER parametro de referencia de documento personalizado.
	 */
	public void setPARAMREFDOCPER(String PARAMREFDOCPER) {
		this.PARAMREFDOCPER = PARAMREFDOCPER;
	}

	/**
	 * Devuelve el parametro de referencia de documento personalizado.
	 * @return parametro de referencia de documento personalizado.
	 */
	public String getPARAMREFDOCPER() {
		return(PARAMREFDOCPER);
	}

	/**
	 * Establece el parametro de referencia de expediente por fase.
	 * @param PARAMREFEXPXFAS parametro de referencia de expediente por fase.
	 */
	public void setPARAMREFEXPXFAS(String PARAMREFEXPXFAS) {
		this.PARAMREFEXPXFAS = PARAMREFEXPXFAS;
	}

	/**
	 * Devuelve el parametro de referencia de expediente por fase.
	 * @return parametro de referencia de expediente por fase.
	 */
	public String getPARAMREFEXPXFAS() {
		return(PARAMREFEXPXFAS);
	}

	/**
	 * Establece el parametro de referencia de definicion de proceso.
	 * @param PARAMREFDEFPROC parametro de referencia de definicion de proceso.
	 */
	public void setPARAMREFDEFPROC(String PARAMREFDEFPROC) {
		// This value corresponds to the column named by CAMPO_PARAMREFDEFPROC, L_PARAM_REF_TIPEVO,
		// not to a column named after the field.
		this.PARAMREFDEFPROC = PARAMREFDEFPROC;
	}

	/**
	 * Devuelve el parametro de referencia de definicion de proceso.
	 * @return parametro de referencia de definicion de proceso.
	 */
	public String getPARAMREFDEFPROC() {
		return(PARAMREFDEFPROC);
	}

	/**
	 * Establece el parametro de fecha.
	 * @param PARAMFECHA parametro fecha.
	 */
	public void setPARAMFECHA(String PARAMFECHA) {
		this.PARAMFECHA = PARAMFECHA;
	}

	/**
	 * Devuelve el parametro de fecha.
	 * @return Devuelve el parametro de fecha.
	 */
	public String getPARAMFECHA() {
		return(PARAMFECHA);
	}


	/**
	 * Establece el sistema.
	 * @param STMA sistema.
	 */
	public void setSTMA(TrSistema STMA) {
		// The reference is stored as given, not copied, so later changes the caller makes to this
		// TrSistema show through getSTMA.
		this.STMA = STMA;
	}

	/**
	 * Establece la referencia al sistema.
	 * @param STMA_id clave primaria al sistema.
	 */
	public void setREFSTMA(TpoPK STMA_id) {
		// A TrSistema is created only when none is held, so the key can always be stored.
		if (STMA == null) {
			STMA = new TrSistema();
		}
		// When a TrSistema is already held, its key is changed in place. Any other record or
		// caller holding the same TrSistema, for example one passed to setSTMA, sees the new key
		// too.
		STMA.setREFSTMA(STMA_id);
	}

	/**
	 * Devuelve el sistema.
	 * @return sistema.
	 */
	public TrSistema getSTMA(){
		return(STMA);
	}

	/**
	 *
	 * @return el parametro usuario
	 */
	public String getPARAMUSUARIO() {
		return PARAMUSUARIO;
	}

	/**
	 *
	 * @param param establece el parámetro usuario
	 */
	public void setPARAMUSUARIO(String param) {
		this.PARAMUSUARIO = param;
	}


	/**
	 * @return Returns the pARAMREFTIPODOC.
	 */
	public String getPARAMREFTIPODOC() {
		return PARAMREFTIPODOC;
	}

	/**
	 * @return Returns the pARAMREFFASE.
	 */
	public String getPARAMREFFASE() {
		return PARAMREFFASE;
	}

	/**
	 * @param param establece el parametro referencia fase
	 */
	public void setPARAMREFFASE(String param) {
		PARAMREFFASE = param;
	}

	/**
	 * @param param establece el paramtro tipo doc
	 */
	public void setPARAMREFTIPODOC(String param) {
		PARAMREFTIPODOC = param;
	}

	/**
	 * @return IMPLEMENTACION  La implementación puede ser JAVA o PL/SQL
	 */
	public String getIMPLEMENTACION() {
		return (IMPLEMENTACION);
	}

	/**
	 * @return NOMBFUNCION Nombre de la función java o pl/sql
	 */
	public String getNOMBFUNCION() {
		return NOMBFUNCION;
	}

	/**
	 * @return PAQUETE  Paquete de la función PL/SQL
	 */
	public String getPAQUETE() {
		return PAQUETE;
	}

	/**
	 * @param string IMPLEMENTACION  La implementación puede ser JAVA o PL/SQL
	 */
	public void setIMPLEMENTACION(String string) {
		// The value is stored as given, with no check of its content.
		IMPLEMENTACION = string;
	}

	/**
	 * @param string NOMBFUNCION  Nombre de la función java o pl/sql
	 */
	public void setNOMBFUNCION(String string) {
		NOMBFUNCION = string;
	}

	/**
	 * @param string PAQUETE  Paquete de la función PL/SQL
	 */
	public void setPAQUETE(String string) {
		PAQUETE = string;
	}

	/**
	 * @return COMPLEJA Es compleja o no
	 */
	public String getCOMPLEJA() {
		return COMPLEJA;
	}

	/**
	 * @return EXPRESION Si no es compleja la expresion sera como la de la trandicion
	 */
	public String getEXPRESION() {
		return EXPRESION;
	}

	/**
	 * @param string COMPLEJA Es compleja o no
	 */
	public void setCOMPLEJA(String string) {
		// The value is stored as given. Nothing in this class links it to EXPRESION or TIPO, so
		// setting one does not change the others.
		COMPLEJA = string;
	}

	/**
	 * @param string EXPRESION Si no es compleja la expresion sera como la de la trandicion
	 */
	public void setEXPRESION(String string) {
		EXPRESION = string;
	}

	/**
	 * @return TIPO Si no es compleja el tipo sera como la de la trandicion
	 */
	public String getTIPO() {
		return TIPO;
	}

	/**
	 * @param string TIPO Si no es compleja el tipo sera como la de la trandicion
	 */
	public void setTIPO(String string) {
		TIPO = string;
	}

	/**
	 * Nos devuelve una copia del objeto.
   * @return el objeto clonado.
   * @throws CloneNotSupportedException cuando no se puede clonar.
	 */
	public Object clone() throws CloneNotSupportedException {
		// copia stays null until super.clone() succeeds, and it is the value that is returned.
		Object copia = null;
		try {
		// A deep copy is needed for the key and the system because they are mutable objects.
		// Without it, setREFSTMA on the copy would change the TrSistema still held by the
		// original. The String fields are immutable, so the shallow copy from super.clone() is
		// enough for them.
		copia = super.clone();
		if (this.REFCONDACC != null) {
			((TrCondicionAccion)copia).setREFCONDACC((TpoPK)this.REFCONDACC.clone());
		}
		// The copy receives its own TrSistema through setSTMA, which replaces the reference taken
		// from the original by super.clone().
		if (this.STMA != null) {
			((TrCondicionAccion)copia).setSTMA((TrSistema)this.STMA.clone());
		}
		}
		catch (CloneNotSupportedException e) {
			System.out.println("No se pudo generar la copia del objeto");
		}
		return(copia);
	}

	/**
	 * Dos objetos <code>TrCondicionAccion</code> son iguales si todos sus campos son iguales.
   *
   * @param obj Objeto a ser analizado.
   * @return Devuelve <code>true</code> en el caso de que lo sean.
   */
  public boolean equals(Object obj) {
  	TrCondicionAccion condAcc = null;

  	// instanceof is false for null, so a null argument falls through to the final return of false.
  	if (obj instanceof TrCondicionAccion) {
  		condAcc = (TrCondicionAccion) obj;
  		if (condAcc == null) {
  			return(false);
  		}
  		// Every field follows the same rule: two nulls are equal, null against a value is not
  		// equal, and otherwise the field's own equals decides. The key is checked first so records
  		// with different keys are rejected before the remaining eighteen fields are compared.
  		if (this.REFCONDACC == null) {
			if (condAcc.REFCONDACC != null) {
	  			return(false);
  			}
  		}
  		else {
  	 		if (!this.REFCONDACC.equals(condAcc.REFCONDACC)) {
  	 			return(false);
  	 		}
  		}
  		if (this.NOMBRE == null) {
  			if (condAcc.NOMBRE != null) {
  	  			return(false);
  	  		}
  		}
  		else {
  			if (!this.NOMBRE.equals(condAcc.NOMBRE)) {
  	 			return(false);
  	 		}
  		}
  		if (this.DESCRIPCION == null) {
  			if (condAcc.DESCRIPCION != null) {
	  			return(false);
	  		}
  		}
  		else {
  			if (!this.DESCRIPCION.equals(condAcc.DESCRIPCION)) {
  				return(false);
  			}
  		}
  		if (this.PARAMREFEXP == null) {
  			if (condAcc.PARAMREFEXP != null) {
	  			return(false);
	  		}
  		}
  		else {
  			if (!this.PARAMREFEXP.equals(condAcc.PARAMREFEXP)) {
  				return(false);
  			}
  		}
  		if (this.PARAMREFTRAN == null) {
  			if (condAcc.PARAMREFTRAN != null) {
	  			return(false);
	  		}
  		}
  		else {
  			if (!this.PARAMREFTRAN.equals(condAcc.PARAMREFTRAN)) {
  				return(false);
  			}
  		}
  		if (this.PARAMREFDOCPER == null) {
  			if (condAcc.PARAMREFDOCPER != null) {
	  			return(false);
	  		}
  		}
  		else {
  			if (!this.PARAMREFDOCPER.equals(condAcc.PARAMREFDOCPER)) {
  				return(false);
  			}
  		}
  		if (this.PARAMREFEXPXFAS == null) {
  			if (condAcc.PARAMREFEXPXFAS != null) {
	  			return(false);
	  		}
  		}
  		else {
  			if (!this.PARAMREFEXPXFAS.equals(condAcc.PARAMREFEXPXFAS)) {
  				return(false);
  			}
  		}
  		if (this.PARAMREFDEFPROC == null) {
  			if (condAcc.PARAMREFDEFPROC != null) {
	  			return(false);
	  		}
  		}
  		else {
  			if (!this.PARAMREFDEFPROC.equals(condAcc.PARAMREFDEFPROC)) {
  				return(false);
  			}
  		}
  		if (this.PARAMFECHA == null) {
  			if (condAcc.PARAMFECHA != null) {
	  			return(false);
	  		}
  		}
  		else {
  			if (!this.PARAMFECHA.equals(condAcc.PARAMFECHA)) {
  				return(false);
  			}
  		}
  		// The system is compared with TrSistema.equals, so equality of two records depends on how
  		// that class compares its own fields, not only on its key.
  		if (this.STMA == null) {
  			if (condAcc.STMA != null) {
	  			return(false);
	  		}
  		}
  		else {
  			if (!this.STMA.equals(condAcc.STMA)) {
  				return(false);
  			}
  		}
  		if (this.PARAMUSUARIO == null) {
  			if (condAcc.PARAMUSUARIO != null) {
	  			return(false);
	  		}
  		}
  		else {
  			if (!this.PARAMUSUARIO.equals(condAcc.PARAMUSUARIO)) {
  				return(false);
  			}
  		}
  		if (this.PARAMREFFASE == null) {
  			if (condAcc.PARAMREFFASE != null) {
	  			return(false);
	  		}
  		}
  		else {
  			if (!this.PARAMREFFASE.equals(condAcc.PARAMREFFASE)) {
  				return(false);
  			}
  		}
  		if (this.PARAMREFTIPODOC == null) {
  			if (condAcc.PARAMREFTIPODOC != null) {
	  			return(false);
	  		}
  		}
  		else {
  			if (!this.PARAMREFTIPODOC.equals(condAcc.PARAMREFTIPODOC)) {
  				return(false);
  			}
  		}
  		if (this.IMPLEMENTACION == null) {
  			if (condAcc.IMPLEMENTACION != null) {
	  			return(false);
	  		}
  		}
  		else {
  			if (!this.IMPLEMENTACION.equals(condAcc.IMPLEMENTACION)) {
  				return(false);
  			}
  		}
  		if (this.PAQUETE == null) {
  			if (condAcc.PAQUETE != null) {
	  			return(false);
	  		}
  		}
  		else {
  			if (!this.PAQUETE.equals(condAcc.PAQUETE)) {
  				return(false);
  			}
  		}
  		if (this.NOMBFUNCION == null) {
  			if (condAcc.NOMBFUNCION != null) {
	  			return(false);
	  		}
  		}
  		else {
  			if (!this.NOMBFUNCION.equals(condAcc.NOMBFUNCION)) {
  				return(false);
  			}
  		}
      // COMPLEJA, EXPRESION and TIPO are compared like the other fields, so two records that
      // differ only in the expression are not equal, whatever COMPLEJA holds.
      if (this.COMPLEJA == null) {
      	if (condAcc.COMPLEJA != null) {
      		return(false);
      	}
      }
      else {
      	if (!this.COMPLEJA.equals(condAcc.COMPLEJA)) {
      		return(false);
      	}
      }
      if (this.EXPRESION == null) {
      	if (condAcc.EXPRESION != null) {
      		return(false);
      	}
      }
      else {
      	if (!this.EXPRESION.equals(condAcc.EXPRESION)) {
      		return(false);
      	}
      }
      if (this.TIPO == null) {
      	if (condAcc.TIPO != null) {
      		return(false);
      	}
      }
      else {
      	if (!this.TIPO.equals(condAcc.TIPO)) {
      		return(false);
      	}
      }
  		return(true);
  	}
  	else {
  		return(false);
  	}
  }

	/**
	 * Pasa el objeto a una cadena de caracteres.
	 * @return el objeto en formato <code>String</code>
	 */
	public String toString() {
    // StringBuffer.append writes "null" for a null field, so an empty record prints nineteen
    // "null" values joined by " / ". For a record with key null, name "A" and nothing else set,
    // the text starts "null / A / null / ...". The printed order differs from the declaration
    // order: the date comes fourth and the system is printed next to last, before TIPO.
    return (new StringBuffer().append(REFCONDACC).append(" / ").append(NOMBRE).append(" / ").append(DESCRIPCION).append(" / ").append(PARAMFECHA).append(" / ").append(
                  PARAMREFDOCPER).append(" / ").append(PARAMREFEXP).append(" / ").append(PARAMREFEXPXFAS).append(" / ").append(PARAMREFDEFPROC).append(" / ").append(
                  PARAMREFTRAN).append(" / ").append(PARAMUSUARIO).append(" / ").append(PARAMREFFASE).append(" / ").append(PARAMREFTIPODOC).append(" / ").append(
                  IMPLEMENTACION).append(" / ").append(PAQUETE).append(" / ").append(NOMBFUNCION).append(" / ").append(COMPLEJA).append(" / ").append(
                  EXPRESION).append(" / ").append(STMA).append(" / ").append(TIPO).
                  toString());
  }

  /**
   * Devuelve un código de HASH como identificativo del obejeto.
   * @return Código de Hash.
   */
  public int hashCode() {
		// Only the primary key feeds the hash. Records with the same non-null key share a hash
		// even when other fields differ, and equals still decides between them.
		return(this.REFCONDACC != null ? this.REFCONDACC.hashCode() : 0);
  }
}
