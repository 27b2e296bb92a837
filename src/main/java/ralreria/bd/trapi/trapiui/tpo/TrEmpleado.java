package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/** Clase Empleado
 * Contiene la información sobre la propia tabla de Empleados en Aries
 * como sobre las tablas relacionadas: Usuario, Organismo y PuestoTrabajo
 */

public class TrEmpleado implements Serializable, Cloneable 
{
  private static final long serialVersionUID = 5742934462414900388L;

	//Datos de la tabla principal
	  private TrUsuario USUARIO =null;  // Usuario
	  /**
	   * The related usuario, organismo and puesto are held as whole objects. The set...COD/REF
	   * methods below fill them in place, and clone copies them.
	   */
	  private TrOrganismo ORGANISMO = null; //Organismo
	  private TrPuestoTrabajo PTOTRABAJO = null;//Puesto de Trabajo
	  private String TIPO = null; // Tipo
	  private Timestamp FECHANOMBRAMIENTO = null; // Fecha Nombramiento
	  private Timestamp FECHACESE = null; // Fecha Cese
	  private String TRATAMIENTO = null; // Tratamiento
	  private String TXTREFERENCIA = null; // Texto de referencia

	// Campos de GN_EMPLEADOS
	  public static final Campo CAMPO_USUARIO = new CampoSimple("GN_EMPLEADOS.USUA_C_USUARIO", TipoCampo.TIPO_VARCHAR2);
	  /**
	   * These fields are qualified by full table names rather than aliases. A query using them
	   * must therefore refer to GN_EMPLEADOS, GN_PUESTO_TRAB, GN_UNI_ORG and GN_USUARIOS by those
	   * names.
	   */
	  public static final Campo CAMPO_REFORGANISMO = new CampoSimple("GN_EMPLEADOS.PUOR_X_UORG", TipoCampo.TIPO_NUMBER);
	  public static final Campo CAMPO_CODPTOTRAB = new CampoSimple("GN_EMPLEADOS.PUOR_C_PUESTO_TRAB", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_TIPO = new CampoSimple("GN_EMPLEADOS.V_TIPO", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_FECHANOMBRAMIENTO = new CampoSimple("GN_EMPLEADOS.F_NOMBRAMIENTO", TipoCampo.TIPO_DATE);
	  public static final Campo CAMPO_FECHACESE = new CampoSimple("GN_EMPLEADOS.F_CESE", TipoCampo.TIPO_DATE);
	  public static final Campo CAMPO_TRATAMIENTO = new CampoSimple("GN_EMPLEADOS.T_TRATAMIENTO", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_TXTREFERENCIA = new CampoSimple("GN_EMPLEADOS.T_REFERENCIA", TipoCampo.TIPO_VARCHAR2);

	// Campos de GN_PUESTO_TRAB
	  public static final Campo CAMPO_PTOTRABAJO = new CampoSimple("GN_PUESTO_TRAB.S_PUESTO_TRAB", TipoCampo.TIPO_VARCHAR2);

	// Campos de GN_UNI_ORG
	  public static final Campo CAMPO_ORGANISMO = new CampoSimple("GN_UNI_ORG.S_UNI_ORG", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_CODMUNICIPIOORG = new CampoSimple("GN_UNI_ORG.MUNI_C_MUNICIPIO", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_CODPROVINCIAORG = new CampoSimple("GN_UNI_ORG.PROV_C_PROVINCIA", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_TIPOVIAORG = new CampoSimple("GN_UNI_ORG.TIVA_C_TIPO_VIA", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_CODORG = new CampoSimple("GN_UNI_ORG.C_UNI_ORG", TipoCampo.TIPO_VARCHAR2);
	  /**
	   * This names the same column, GN_UNI_ORG.S_UNI_ORG, as CAMPO_ORGANISMO above, so both fields
	   * select the same value.
	   */
	  public static final Campo CAMPO_NOMBREORG = new CampoSimple("GN_UNI_ORG.S_UNI_ORG", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_DESCRIPCIONORG = new CampoSimple("GN_UNI_ORG.D_UNI_ORG", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_TIPOORG = new CampoSimple("GN_UNI_ORG.V_TIPO", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_NOMBREVIAORG = new CampoSimple("GN_UNI_ORG.T_NOMBRE_VIA", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_NUMEROORG = new CampoSimple("GN_UNI_ORG.N_NUMERO", TipoCampo.TIPO_NUMBER);
	  public static final Campo CAMPO_LETRAORG = new CampoSimple("GN_UNI_ORG.T_LETRA", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_ESCALERAORG = new CampoSimple("GN_UNI_ORG.T_ESCALERA", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_PISOORG = new CampoSimple("GN_UNI_ORG.N_PISO", TipoCampo.TIPO_NUMBER);
	  public static final Campo CAMPO_PUERTAORG = new CampoSimple("GN_UNI_ORG.T_PUERTA", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_CODPOSTALORG = new CampoSimple("GN_UNI_ORG.C_POSTAL", TipoCampo.TIPO_NUMBER);
	  public static final Campo CAMPO_TELEFONOORG = new CampoSimple("GN_UNI_ORG.T_TELEFONO", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_TLFMOVILORG = new CampoSimple("GN_UNI_ORG.T_TLFMOVIL", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_FAXORG = new CampoSimple("GN_UNI_ORG.T_FAX", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_EMAILORG = new CampoSimple("GN_UNI_ORG.T_EMAIL", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_CIWA = new CampoSimple("GN_UNI_ORG.C_CIWA", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_IDARIESORG = new CampoSimple("GN_UNI_ORG.T_ID_ARIES", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_IDENTIFICADORORG = new CampoSimple("GN_UNI_ORG.T_IDENTIFICADOR", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_DIGCONTROLORG = new CampoSimple("GN_UNI_ORG.T_DIGITO_CONTROL", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_FECHAINIVIGORG = new CampoSimple("GN_UNI_ORG.F_INI_VIG", TipoCampo.TIPO_DATE);
	  public static final Campo CAMPO_FECHAFINVIGORG = new CampoSimple("GN_UNI_ORG.F_FIN_VIG", TipoCampo.TIPO_DATE);
	  public static final Campo CAMPO_REFORGPADRE = new CampoSimple("GN_UNI_ORG.UORG_X_UORG", TipoCampo.TIPO_NUMBER);
	  public static final Campo CAMPO_REFTIPOORG = new CampoSimple("GN_UNI_ORG.TIOR_X_TIOR", TipoCampo.TIPO_NUMBER);
	  public static final Campo CAMPO_REFTIPOORGZ = new CampoSimple("GN_UNI_ORG.TORZ_C_TIPO_ORGZ", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_ORDENPRELACIONORG = new CampoSimple("GN_UNI_ORG.C_PRELACION", TipoCampo.TIPO_VARCHAR2);

	// Campos de GN_USUARIOS
	  public static final Campo CAMPO_NOMBREUSU = new CampoSimple("GN_USUARIOS.T_NOMBRE", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_APELLIDO1USU = new CampoSimple("GN_USUARIOS.T_APELLIDO1", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_APELLIDO2USU = new CampoSimple("GN_USUARIOS.T_APELLIDO2", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_IDENTIFICADORUSU = new CampoSimple("GN_USUARIOS.T_IDENTIFICADOR", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_TIPOIDENTUSU = new CampoSimple("GN_USUARIOS.V_TIPO_IDENT", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_SEXOUSU = new CampoSimple("GN_USUARIOS.V_SEXO", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_FECHAALTAUSU = new CampoSimple("GN_USUARIOS.F_ALTA", TipoCampo.TIPO_DATE);
	  public static final Campo CAMPO_FECHABAJAUSU = new CampoSimple("GN_USUARIOS.F_BAJA", TipoCampo.TIPO_DATE);
	  public static final Campo CAMPO_EMAILUSU = new CampoSimple ("GN_USUARIOS.T_EMAIL", TipoCampo.TIPO_VARCHAR2);
	  public static final Campo CAMPO_ANAGRAMAFISCALUSU = new CampoSimple("GN_USUARIOS.C_ANAGRAMA_FISCAL", TipoCampo.TIPO_VARCHAR2);

   /**
   * Método para recuperar el usuario del empleado
   *@return El usuario
   */
  public TrUsuario getUSUARIO() 
  {
    return USUARIO;
  }

  /**
   * An empty TrUsuario is created on first use so that only the code needs setting. Order matters.
   * A later setUSUARIO replaces that object and drops the code. After a setUSUARIO, the code is
   * written into the object the caller passed in, because that object is stored without copying.
   */
  public void setCODUSUARIO(String codusuario) {
    if (USUARIO==null) {
      USUARIO= new TrUsuario();
    }
    USUARIO.setCODUSUARIO(codusuario);
  }

  /**
   * Método para establecer el usuario del empleado
   * @param usuario Usuario
   */
   public void setUSUARIO(TrUsuario usuario) {
     // The reference is stored as given. Passing null clears it, and a later setCODUSUARIO will
     // then create a fresh TrUsuario.
     USUARIO=usuario;
   }

 /**
   * Método para recuperar el organismo en el que trabaja el empleado
   *@return El organismo
   */
   public TrOrganismo getORGANISMO() {
     return ORGANISMO;
   }

   /**
    * An empty TrOrganismo is created on first use. As with setCODUSUARIO, a later setORGANISMO
    * discards it. After setORGANISMO, the key is written into the caller's object.
    */
   public void setREFORGANISMO(TpoPK reforganismo) {
     if (ORGANISMO==null) {
       ORGANISMO= new TrOrganismo();
     }
     ORGANISMO.setREFORGANISMO(reforganismo);
   }

   public void setORGANISMO(TrOrganismo organismo) {
     ORGANISMO=organismo;
   }

  /**
   * Método para recuperar el puesto de trabajo del empleado
   *@return El puesto de trabajo
   */
   public TrPuestoTrabajo getPTOTRABAJO() {
     return PTOTRABAJO;
   }

   /**
    * An empty TrPuestoTrabajo is created on first use. A later setPTOTRABAJO discards it together
    * with the code just set.
    */
   public void setCODPTOTRAB(String codptotrab) {
     if (PTOTRABAJO==null) {
       PTOTRABAJO= new TrPuestoTrabajo();
     }
     PTOTRABAJO.setCODPTOTRAB(codptotrab);
   }


  /**
   * Método para establecer el puesto de trabajo del empleado
   * @param ptotrabajo Puesto de trabajo
   */
   public void setPTOTRABAJO(TrPuestoTrabajo ptotrabajo) {
     PTOTRABAJO=ptotrabajo;
   }

 /**
   * Método para recuperar el tipo del empleado
   *@return El tipo
   */
   public String getTIPO() {
     return TIPO;
   }

 /**
   * Método para establecer el tipo empleado
   * @param tipo Tipo de empleado
   */
   public void setTIPO(String tipo) {
     TIPO=tipo;
   }

 /**
   * Método para recuperar el fecnombramiento del empleado
   *@return El fecnombramiento
   */
   public Timestamp getFECHANOMBRAMIENTO() {
     return FECHANOMBRAMIENTO;
   }

  /**
   * Método para establecer fecha del nombramiento del empleado
   * @param fechanombramiento fecha del nombramiento del empleado
   */
   public void setFECHANOMBRAMIENTO(Timestamp fechanombramiento) {
     FECHANOMBRAMIENTO=fechanombramiento;
   }


 /**
   * Método para recuperar el fechacese del empleado
   *@return El fechacese
   */
   public Timestamp getFECHACESE() {
     return FECHACESE;
   }

  /**
   * Método para establecer fecha cese del empleado
   * @param fechacese fecha cese
   */
   public void setFECHACESE(Timestamp fechacese) {
     FECHACESE=fechacese;
   }

 /**
   * Método para recuperar el tratamiento del empleado
   *@return El tratamiento
   */
   public String getTRATAMIENTO() {
     return TRATAMIENTO;
   }

  /**
   * Método para establecer tratamiento del empleado
   * @param tratamiento tratamiento del empleado
   */
   public void setTRATAMIENTO(String tratamiento) {
     TRATAMIENTO=tratamiento;
   }

 /**
   * Método para recuperar el txt de referencia del empleado
   *@return El txtreferencia
   */
   public String getTXTREFERENCIA() {
     return TXTREFERENCIA;
   }

  /**
   * Método para establecer el texto de referencia del empleado
   * @param txtreferencia texto de referencia
   */
   public void setTXTREFERENCIA(String txtreferencia) {
     TXTREFERENCIA=txtreferencia;
   }


  /*** Método para comparación de dos objetos Empleado **/
  public boolean equals(Object o) {
    TrEmpleado obj=null;
    // Non-instances and null are never equal. Nested objects are compared with their own equals,
    // so whether two usuarios, organismos or puestos match depends on those classes.
    if (o instanceof TrEmpleado) {
      obj=(TrEmpleado)o;
      if (obj==null) return false;

      if (USUARIO==null) {
        if (obj.USUARIO!=null) return false;
      } else {
        if (!USUARIO.equals(obj.USUARIO)) return false;
      }

      if (ORGANISMO==null) {
        if (obj.ORGANISMO!=null) return false;
      } else {
        if (!ORGANISMO.equals(obj.ORGANISMO)) return false;
      }

      if (PTOTRABAJO==null) {
        if (obj.PTOTRABAJO!=null) return false;
      } else {
        if (!PTOTRABAJO.equals(obj.PTOTRABAJO)) return false;
      }

      if (TIPO==null) {
        if (obj.TIPO!=null) return false;
      } else {
        if (!TIPO.equals(obj.TIPO)) return false;
      }

      if (FECHANOMBRAMIENTO==null) {
        if (obj.FECHANOMBRAMIENTO!=null) return false;
      } else {
        if (!FECHANOMBRAMIENTO.equals(obj.FECHANOMBRAMIENTO)) return false;
      }

      if (FECHACESE==null) {
        if (obj.FECHACESE!=null) return false;
      } else {
        if (!FECHACESE.equals(obj.FECHACESE)) return false;
      }

      if (TRATAMIENTO==null) {
        if (obj.TRATAMIENTO!=null) return false;
      } else {
        if (!TRATAMIENTO.equals(obj.TRATAMIENTO)) return false;
      }

      if (TXTREFERENCIA==null) {
        if (obj.TXTREFERENCIA!=null) return false;
      } else {
        if (!TXTREFERENCIA.equals(obj.TXTREFERENCIA)) return false;
      }
    return true;
   } // end if
   return false;
  } // end method

 /*** Método de clonación de objetos Empleado **/
  public Object clone() throws CloneNotSupportedException {
   Object obj = null;
   try {
     // super.clone copies fields by reference. ORGANISMO, USUARIO and PTOTRABAJO are then replaced
     // by their own copies. The two Timestamp fields stay shared, and Timestamp is mutable, so
     // calling setTime on one object's date also changes the other's.
     obj = super.clone();

    if(ORGANISMO != null)
      ((TrEmpleado)obj).setORGANISMO((TrOrganismo)ORGANISMO.clone());
      if(USUARIO != null)
        ((TrEmpleado)obj).setUSUARIO((TrUsuario)USUARIO.clone());
      if(PTOTRABAJO != null)
        ((TrEmpleado)obj).setPTOTRABAJO((TrPuestoTrabajo)PTOTRABAJO.clone());

    }
    catch (CloneNotSupportedException ex) {
      // The exception is swallowed. The result is null if super.clone failed. If USUARIO.clone
      // failed, the result is a copy holding its own ORGANISMO but the original's USUARIO and
      // PTOTRABAJO.
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }// end clone

 /************ Método de salida **/
  public String toString() {
    // Fields are joined with " / " and a null prints as "null". For example, an object with only
    // TIPO set to "X" prints "null / null / null / X / null / null / null / null".
    return new StringBuffer()
      .append(USUARIO)
      .append(" / ")
      .append(ORGANISMO)
      .append(" / ")
      .append(PTOTRABAJO)
      .append(" / ")
      .append(TIPO)
      .append(" / ")
      .append(FECHANOMBRAMIENTO)
      .append(" / ")
      .append(FECHACESE)
      .append(" / ")
      .append(TRATAMIENTO)
      .append(" / ")
      .append(TXTREFERENCIA)
      .toString();
  }

   /************  Método hashCode **/
   public int hashCode() {
   // Only USUARIO feeds the hash. Because equals compares USUARIO too, equal employees that have a
   // usuario hash alike. Without a usuario the hash is 0. Replacing USUARIO
   // changes this value, so it must not change while the object is a key in a hash collection.
   return (USUARIO != null ? USUARIO.hashCode() : 0);
   }
}
