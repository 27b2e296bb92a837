package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Row of table GN_UNI_ORG held as a plain bean. Each property below has a CAMPO_ constant naming
 * its column and column type. clone, equals, toString and hashCode each walk this same property
 * list, so a new property needs an entry in every one of them.
 */
public class TrOrganismo implements Serializable, Cloneable {

    // Variable para control de versiones de Serializable.
    private static final long serialVersionUID = 1290383418065463000L;

    /**
     * Propiedades del Objeto TrOrganismo
     */
    private TpoPK REFORGANISMO = null; // Codigo de organismo
    private String CODMUNICIPIO = null; // Codigo del municipio
    private String CODPROVINCIA = null; // Codigo de la provincia
    private String TIPOVIA = null; // Tipo de via
    private String CODORG = null; // Codigo de organismo
    private String NOMBRE = null; // Nombre del organismo
    private String DESCRIPCION = null; // Descripcion del organismo
    private String TIPO = null; // Tipo de organismo
    private String NOMBREVIA = null; // Nombre de la via
    /**
     * NUMERO, PISO and CODPOSTAL are Integer rather than int so that an empty column can stay
     * null. equals and toString treat null as a value of its own.
     */
    private Integer NUMERO = null; // Numero de la via
    private String LETRA = null; // Letra del número de la vía
    private String ESCALERA = null; // Escalera
    private Integer PISO = null; // Piso
    private String PUERTA = null; // Puerta
    /**
     * Held as a number, so a leading zero is not kept: a code entered as 08001 is stored and
     * printed as 8001.
     */
    private Integer CODPOSTAL = null; // Codigo postal
    private String TELEFONO = null; // Telefono
    private String TLFMOVIL = null; // Telefono movil
    private String FAX = null; // Fax
    private String EMAIL = null; // Email
    private String CIWA = null; // Id ciwa
    private String IDARIES = null; // Id aries
    private String IDENTIFICADOR = null; // Identificador del organismo
    private String DIGCONTROL = null; // Digito de control del organismo
    /**
     * Timestamp.equals compares down to the nanosecond, so two dates that agree to the second can
     * still make equals return false.
     */
    private Timestamp FECHAINIVIG = null; // Fecha de inicio de vigencia
    private Timestamp FECHAFINVIG = null; // Fecha de fin de vigencia
    /**
     * Only the key of the parent is held, not the parent object, so clone and equals never walk up
     * the hierarchy.
     */
    private TpoPK REFORGPADRE = null; // Referencia al organismo padre
    /**
     * TIPOORG and TIPOORGZ hold whole objects, but the table stores only their keys
     * (CAMPO_REFTIPOORG and CAMPO_REFTIPOORGZ). setREFTIPOORG and setCODTIPOORGZ fill in just that
     * key.
     */
    private TrTipoOrganismo TIPOORG = null; // tipo de organismo
    private TrTipoOrganizacion TIPOORGZ = null; // tipo de organizacion
    private String ORDENPRELACION = null; // Orden de prelacion

    /**
     * Objetos Campo del Objeto TrOrganismo
     */
    public final static Campo CAMPO_REFORGANISMO = new CampoSimple(
            "GN_UNI_ORG.X_UORG", TipoCampo.TIPO_NUMBER);
    // Codigo del municipio
    public final static Campo CAMPO_CODMUNICIPIO = new CampoSimple(
            "GN_UNI_ORG.MUNI_C_MUNICIPIO", TipoCampo.TIPO_VARCHAR2);
    public final static Campo CAMPO_CODPROVINCIA = new CampoSimple(
            "GN_UNI_ORG.PROV_C_PROVINCIA", TipoCampo.TIPO_VARCHAR2); // Codigo
                                                                     // de la
                                                                     // provincia
    public final static Campo CAMPO_TIPOVIA = new CampoSimple(
            "GN_UNI_ORG.TIVA_C_TIPO_VIA", TipoCampo.TIPO_VARCHAR2); // Tipo de
                                                                    // via
    public final static Campo CAMPO_CODORG = new CampoSimple(
            "GN_UNI_ORG.C_UNI_ORG", TipoCampo.TIPO_VARCHAR2); // Codigo de
                                                              // organismo
    public final static Campo CAMPO_NOMBRE = new CampoSimple(
            "GN_UNI_ORG.S_UNI_ORG", TipoCampo.TIPO_VARCHAR2); // Nombre del
                                                              // organismo
    public final static Campo CAMPO_DESCRIPCION = new CampoSimple(
            "GN_UNI_ORG.D_UNI_ORG", TipoCampo.TIPO_VARCHAR2); // Descripcion
                                                              // del organismo
    public final static Campo CAMPO_TIPO = new CampoSimple("GN_UNI_ORG.V_TIPO",
            TipoCampo.TIPO_VARCHAR2); // Tipo de organismo
    public final static Campo CAMPO_NOMBREVIA = new CampoSimple(
            "GN_UNI_ORG.T_NOMBRE_VIA", TipoCampo.TIPO_VARCHAR2); // Nombre de
                                                                 // la via
    public final static Campo CAMPO_NUMERO = new CampoSimple(
            "GN_UNI_ORG.N_NUMERO", TipoCampo.TIPO_NUMBER); // Numero de la via
    public final static Campo CAMPO_LETRA = new CampoSimple("GN_UNI_ORG.T_LETRA", 
    		TipoCampo.TIPO_VARCHAR2); // Letra del numero de via
    public final static Campo CAMPO_ESCALERA = new CampoSimple(
            "GN_UNI_ORG.T_ESCALERA", TipoCampo.TIPO_VARCHAR2); // Escalera
    public final static Campo CAMPO_PISO = new CampoSimple("GN_UNI_ORG.N_PISO",
            TipoCampo.TIPO_NUMBER); // Piso
    public final static Campo CAMPO_PUERTA = new CampoSimple(
            "GN_UNI_ORG.T_PUERTA", TipoCampo.TIPO_VARCHAR2); // Puerta
    public final static Campo CAMPO_CODPOSTAL = new CampoSimple(
            "GN_UNI_ORG.C_POSTAL", TipoCampo.TIPO_NUMBER); // Codigo postal
    public final static Campo CAMPO_TELEFONO = new CampoSimple(
            "GN_UNI_ORG.T_TELEFONO", TipoCampo.TIPO_VARCHAR2); // Telefono
    public final static Campo CAMPO_TLFMOVIL = new CampoSimple(
            "GN_UNI_ORG.T_TLFMOVIL", TipoCampo.TIPO_VARCHAR2); // Telefono
                                                               // movil
    public final static Campo CAMPO_FAX = new CampoSimple("GN_UNI_ORG.T_FAX",
            TipoCampo.TIPO_VARCHAR2); // Fax
    public final static Campo CAMPO_EMAIL = new CampoSimple("GN_UNI_ORG.T_EMAIL",
            TipoCampo.TIPO_VARCHAR2); // Email
    public final static Campo CAMPO_CIWA = new CampoSimple("GN_UNI_ORG.C_CIWA",
            TipoCampo.TIPO_VARCHAR2); // Id CIWA
    public final static Campo CAMPO_IDARIES = new CampoSimple(
            "GN_UNI_ORG.T_ID_ARIES", TipoCampo.TIPO_VARCHAR2); // Id ARIES
    public final static Campo CAMPO_IDENTIFICADOR = new CampoSimple(
            "GN_UNI_ORG.T_IDENTIFICADOR", TipoCampo.TIPO_VARCHAR2); // Identificador
                                                                    // del
                                                                    // organismo
    public final static Campo CAMPO_DIGCONTROL = new CampoSimple(
            "GN_UNI_ORG.T_DIGITO_CONTROL", TipoCampo.TIPO_VARCHAR2); // Digito
                                                                     // de
                                                                     // control
                                                                     // del
                                                                     // organismo
    public final static Campo CAMPO_FECHAINIVIG = new CampoSimple(
            "GN_UNI_ORG.F_INI_VIG", TipoCampo.TIPO_DATE); // Fecha de inicio de
                                                          // vigencia
    public final static Campo CAMPO_FECHAFINVIG = new CampoSimple(
            "GN_UNI_ORG.F_FIN_VIG", TipoCampo.TIPO_DATE); // Fecha de fin de
                                                          // vigencia
    public final static Campo CAMPO_REFORGPADRE = new CampoSimple(
            "GN_UNI_ORG.UORG_X_UORG", TipoCampo.TIPO_NUMBER);
    /**
     * Numeric key of TIPOORG. It has no field of its own here and is written through
     * setREFTIPOORG, which takes a TpoPK as the other numeric key columns do.
     */
    public final static Campo CAMPO_REFTIPOORG = new CampoSimple(
            "GN_UNI_ORG.TIOR_X_TIOR", TipoCampo.TIPO_NUMBER);
    /**
     * Text code of TIPOORGZ. It is written through setCODTIPOORGZ, which takes a String to match
     * the VARCHAR2 type.
     */
    public final static Campo CAMPO_REFTIPOORGZ = new CampoSimple(
            "GN_UNI_ORG.TORZ_C_TIPO_ORGZ", TipoCampo.TIPO_VARCHAR2);
    // Orden de prelacion
    public final static Campo CAMPO_ORDENPRELACION = new CampoSimple("GN_UNI_ORG.C_PRELACION", TipoCampo.TIPO_VARCHAR2);

    /**
     * Getters & Setters del Objeto TrOrganismo
     */

    /**
     * @return the rEFORGANISMO
     */
    public TpoPK getREFORGANISMO() {
        // Returns the held key itself, so changes made through it reach this object. clone() is
        // the way to get a separate key.
        return REFORGANISMO;
    }

    /**
     * @param reforganismo
     *            the rEFORGANISMO to set
     */
    public void setREFORGANISMO(TpoPK reforganismo) {
        REFORGANISMO = reforganismo;
    }

    /**
     * @return the cODMUNICIPIO
     */
    public String getCODMUNICIPIO() {
        return CODMUNICIPIO;
    }

    /**
     * @param codmunicipio
     *            the cODMUNICIPIO to set
     */
    public void setCODMUNICIPIO(String codmunicipio) {
        CODMUNICIPIO = codmunicipio;
    }

    /**
     * @return the cODPROVINCIA
     */
    public String getCODPROVINCIA() {
        return CODPROVINCIA;
    }

    /**
     * @param codprovincia
     *            the cODPROVINCIA to set
     */
    public void setCODPROVINCIA(String codprovincia) {
        CODPROVINCIA = codprovincia;
    }

    /**
     * @return the tIPOVIA
     */
    public String getTIPOVIA() {
        return TIPOVIA;
    }

    /**
     * @param tipovia
     *            the tIPOVIA to set
     */
    public void setTIPOVIA(String tipovia) {
        TIPOVIA = tipovia;
    }

    /**
     * @return the cODORG
     */
    public String getCODORG() {
        return CODORG;
    }

    /**
     * @param codorg
     *            the cODORG to set
     */
    public void setCODORG(String codorg) {
        CODORG = codorg;
    }

    /**
     * @return the nOMBRE
     */
    public String getNOMBRE() {
        return NOMBRE;
    }

    /**
     * @param nombre
     *            the nOMBRE to set
     */
    public void setNOMBRE(String nombre) {
        NOMBRE = nombre;
    }

    /**
     * @return the dESCRIPCION
     */
    public String getDESCRIPCION() {
        return DESCRIPCION;
    }

    /**
     * @param descripcion
     *            the dESCRIPCION to set
     */
    public void setDESCRIPCION(String descripcion) {
        DESCRIPCION = descripcion;
    }

    /**
     * @return the tIPO
     */
    public String getTIPO() {
        return TIPO;
    }

    /**
     * @param tipo
     *            the tIPO to set
     */
    public void setTIPO(String tipo) {
        TIPO = tipo;
    }

    /**
     * @return the nOMBREVIA
     */
    public String getNOMBREVIA() {
        return NOMBREVIA;
    }

    /**
     * @param nombrevia
     *            the nOMBREVIA to set
     */
    public void setNOMBREVIA(String nombrevia) {
        NOMBREVIA = nombrevia;
    }

    /**
     * @return the nUMERO
     */
    public Integer getNUMERO() {
        return NUMERO;
    }

    /**
     * @param numero
     *            the nUMERO to set
     */
    public void setNUMERO(Integer numero) {
        NUMERO = numero;
    }

    /**
     * @return the LETRA
     */
    public String getLETRA() {
        return LETRA;
    }

    /**
     * @param letra
     *            the LETRA to set
     */
    public void setLETRA(String letra) {
        LETRA = letra;
    }

    /**
     * @return the eSCALERA
     */
    public String getESCALERA() {
        return ESCALERA;
    }

    /**
     * @param escalera
     *            the eSCALERA to set
     */
    public void setESCALERA(String escalera) {
        ESCALERA = escalera;
    }

    /**
     * @return the pISO
     */
    public Integer getPISO() {
        return PISO;
    }

    /**
     * @param piso
     *            the pISO to set
     */
    public void setPISO(Integer piso) {
        PISO = piso;
    }

    /**
     * @return the pUERTA
     */
    public String getPUERTA() {
        return PUERTA;
    }

    /**
     * @param puerta
     *            the pUERTA to set
     */
    public void setPUERTA(String puerta) {
        PUERTA = puerta;
    }

    /**
     * @return the cODPOSTAL
     */
    public Integer getCODPOSTAL() {
        return CODPOSTAL;
    }

    /**
     * @param codpostal
     *            the cODPOSTAL to set
     */
    public void setCODPOSTAL(Integer codpostal) {
        CODPOSTAL = codpostal;
    }

    /**
     * @return the tELEFONO
     */
    public String getTELEFONO() {
        return TELEFONO;
    }

    /**
     * @param telefono
     *            the tELEFONO to set
     */
    public void setTELEFONO(String telefono) {
        TELEFONO = telefono;
    }

    /**
     * @return the tLFMOVIL
     */
    public String getTLFMOVIL() {
        return TLFMOVIL;
    }

    /**
     * @param tlfmovil
     *            the tLFMOVIL to set
     */
    public void setTLFMOVIL(String tlfmovil) {
        TLFMOVIL = tlfmovil;
    }

    /**
     * @return the fAX
     */
    public String getFAX() {
        return FAX;
    }

    /**
     * @param fax
     *            the fAX to set
     */
    public void setFAX(String fax) {
        FAX = fax;
    }

    /**
     * @return the eMAIL
     */
    public String getEMAIL() {
        return EMAIL;
    }

    /**
     * @param email
     *            the eMAIL to set
     */
    public void setEMAIL(String email) {
        EMAIL = email;
    }

    /**
     * @return the cIWA
     */
    public String getCIWA() {
        return CIWA;
    }

    /**
     * @param ciwa
     *            the cIWA to set
     */
    public void setCIWA(String ciwa) {
        CIWA = ciwa;
    }

    /**
     * @return the iDARIES
     */
    public String getIDARIES() {
        return IDARIES;
    }

    /**
     * @param idaries
     *            the iDARIES to set
     */
    public void setIDARIES(String idaries) {
        IDARIES = idaries;
    }

    /**
     * @return the iDENTIFICADOR
     */
    public String getIDENTIFICADOR() {
        return IDENTIFICADOR;
    }

    /**
     * @param identificador
     *            the iDENTIFICADOR to set
     */
    public void setIDENTIFICADOR(String identificador) {
        IDENTIFICADOR = identificador;
    }

    /**
     * @return the dIGCONTROL
     */
    public String getDIGCONTROL() {
        return DIGCONTROL;
    }

    /**
     * @param digControl
     *            the dIGCONTROL to set
     */
    public void setDIGCONTROL(String digControl) {
        DIGCONTROL = digControl;
    }

    /**
     * @return the fECHAINIVIG
     */
    public Timestamp getFECHAINIVIG() {
        return FECHAINIVIG;
    }

    /**
     * @param fechainivig
     *            the fECHAINIVIG to set
     */
    public void setFECHAINIVIG(Timestamp fechainivig) {
        FECHAINIVIG = fechainivig;
    }

    /**
     * @return the fECHAFINVIG
     */
    public Timestamp getFECHAFINVIG() {
        return FECHAFINVIG;
    }

    /**
     * @param fechafinvig
     *            the fECHAFINVIG to set
     */
    public void setFECHAFINVIG(Timestamp fechafinvig) {
        FECHAFINVIG = fechafinvig;
    }

    /**
     * @return the rEFORGPADRE
     */
    public TpoPK getREFORGPADRE() {
        return REFORGPADRE;
    }

    /**
     * @param reforgpadre
     *            the rEFORGPADRE to set
     */
    public void setREFORGPADRE(TpoPK reforgpadre) {
        REFORGPADRE = reforgpadre;
    }

    /**
     * @return the tIPOORG
     */
    public TrTipoOrganismo getTIPOORG() {
        return TIPOORG;
    }

    /**
     * Creates an empty TrTipoOrganismo on first use so the key has somewhere to go. After this
     * call getTIPOORG is not null until setTIPOORG(null) is called.
     */
    public void setREFTIPOORG(TpoPK reftipoorg) {
        if (TIPOORG == null) {
            TIPOORG = new TrTipoOrganismo();
        }
        // The key is written into the held instance in place. Anything else holding the same
        // TrTipoOrganismo, such as an object passed earlier to setTIPOORG, sees the change too.
        TIPOORG.setREFTIPOORG(reftipoorg);
    }

    /**
     * @param tipoorg
     *            the tIPOORG to set
     */
    public void setTIPOORG(TrTipoOrganismo tipoorg) {
        // Replaces the whole object, so a key set earlier through setREFTIPOORG is dropped along
        // with it.
        TIPOORG = tipoorg;
    }

    /**
     * @return the tIPOORGZ
     */
    public TrTipoOrganizacion getTIPOORGZ() {
        return TIPOORGZ;
    }

    /**
     * Same pattern as setREFTIPOORG: an empty TrTipoOrganismo-style holder, here a
     * TrTipoOrganizacion, is created on first use, after which getTIPOORGZ is not null.
     */
    public void setCODTIPOORGZ(String codtipoorgz) {
        if (TIPOORGZ == null) {
            TIPOORGZ = new TrTipoOrganizacion();
        }
        // Writes into the held instance in place, so any other holder of the same
        // TrTipoOrganizacion sees the new code.
        TIPOORGZ.setCODTIPOORGZ(codtipoorgz);
    }

    /**
     * @param tipoorgz
     *            the tIPOORGZ to set
     */
    public void setTIPOORGZ(TrTipoOrganizacion tipoorgz) {
        // Replaces the whole object, discarding a code set earlier through setCODTIPOORGZ.
        TIPOORGZ = tipoorgz;
    }

    /**
     * @return String - ORDENPRELACION
     */
    public String getORDENPRELACION() {
        return ORDENPRELACION;
    }
    
    /**
     * @param ordenprelacion - String - ORDENPRELACION
     */
    public void setORDENPRELACION(String ordenprelacion) {
        ORDENPRELACION = ordenprelacion;
    }

    /**
     * clone()
     * 
     * @return Object
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // Variable de Retorno.
        Object obj = null;

        // super.clone copies every field by reference. Only the four object fields below are then
        // replaced by their own clones, each after a null check so that a null field stays null in
        // the copy. All other fields stay shared with the original.
        try {
            // Llamar al metodo clone() de la clase Object para realizar
            // una copia 'shallow' del Objeto.
            obj = super.clone();

            // Clonar los atributos de la clase que sean mutables (es decir que
            // no sean de tipo de dato primitivo.
            if (REFORGANISMO != null)
                ((TrOrganismo) obj)
                        .setREFORGANISMO((TpoPK) REFORGANISMO.clone());
            if (REFORGPADRE != null)
                ((TrOrganismo) obj)
                        .setREFORGPADRE((TpoPK) REFORGPADRE.clone());
            if (TIPOORG != null)
                ((TrOrganismo) obj)
                        .setTIPOORG((TrTipoOrganismo) TIPOORG.clone());
            if (TIPOORGZ != null)
                ((TrOrganismo) obj)
                        .setTIPOORGZ((TrTipoOrganizacion) TIPOORGZ.clone());
        } catch (CloneNotSupportedException ex) {
            // If any clone throws, the message is printed and the method still returns normally.
            // The result is null when super.clone failed; otherwise it is a copy whose fields not
            // yet replaced still point at the original's objects. The declared exception never
            // leaves this method.
            System.out.println("No se pudo generar la copia del objeto");
        }
        // Devolver el Objeto con su copia clonada.
        return (obj);
    }

    /**
     * equals()
     * 
     * @param o
     * @return
     */
    public boolean equals(Object o) {
        TrOrganismo obj = null;
        // instanceof is false for null, so a null argument ends at the final return false. A
        // subclass instance passes the test and is compared field by field. Every field takes
        // part, two nulls count as equal, and the first difference returns false.
        if (o instanceof TrOrganismo) {
            // Transformar el Object a TrOrganismo para poder acceder a sus
            // atributos.
            obj = (TrOrganismo) o;

            // Si el atributo del objeto pasado por parametro es nulo no seran
            // iguales.
            if (obj == null) {
                return (false);
            }

            // Comparar objeto por objeto.
            if (REFORGANISMO == null) {
                if (obj.REFORGANISMO != null) {
                    return (false);
                }
            } else {
                if (!REFORGANISMO.equals(obj.REFORGANISMO)) {
                    return (false);
                }
            }

            if (CODMUNICIPIO == null) {
                if (obj.CODMUNICIPIO != null) {
                    return (false);
                }
            } else {
                if (!CODMUNICIPIO.equals(obj.CODMUNICIPIO)) {
                    return (false);
                }
            }

            if (CODPROVINCIA == null) {
                if (obj.CODPROVINCIA != null) {
                    return (false);
                }
            } else {
                if (!CODPROVINCIA.equals(obj.CODPROVINCIA)) {
                    return (false);
                }
            }

            if (TIPOVIA == null) {
                if (obj.TIPOVIA != null) {
                    return (false);
                }
            } else {
                if (!TIPOVIA.equals(obj.TIPOVIA)) {
                    return (false);
                }
            }

            if (CODORG == null) {
                if (obj.CODORG != null) {
                    return (false);
                }
            } else {
                if (!CODORG.equals(obj.CODORG)) {
                    return (false);
                }
            }

            if (NOMBRE == null) {
                if (obj.NOMBRE != null) {
                    return (false);
                }
            } else {
                if (!NOMBRE.equals(obj.NOMBRE)) {
                    return (false);
                }
            }

            if (DESCRIPCION == null) {
                if (obj.DESCRIPCION != null) {
                    return (false);
                }
            } else {
                if (!DESCRIPCION.equals(obj.DESCRIPCION)) {
                    return (false);
                }
            }

            if (TIPO == null) {
                if (obj.TIPO != null) {
                    return (false);
                }
            } else {
                if (!TIPO.equals(obj.TIPO)) {
                    return (false);
                }
            }

            if (NOMBREVIA == null) {
                if (obj.NOMBREVIA != null) {
                    return (false);
                }
            } else {
                if (!NOMBREVIA.equals(obj.NOMBREVIA)) {
                    return (false);
                }
            }

            if (NUMERO == null) {
                if (obj.NUMERO != null) {
                    return (false);
                }
            } else {
                if (!NUMERO.equals(obj.NUMERO)) {
                    return (false);
                }
            }

            if (LETRA == null) {
                if (obj.LETRA != null) {
                    return (false);
                }
            } else {
                if (!LETRA.equals(obj.LETRA)) {
                    return (false);
                }
            }

            if (ESCALERA == null) {
                if (obj.ESCALERA != null) {
                    return (false);
                }
            } else {
                if (!ESCALERA.equals(obj.ESCALERA)) {
                    return (false);
                }
            }

            if (PISO == null) {
                if (obj.PISO != null) {
                    return (false);
                }
            } else {
                if (!PISO.equals(obj.PISO)) {
                    return (false);
                }
            }

            if (PUERTA == null) {
                if (obj.PUERTA != null) {
                    return (false);
                }
            } else {
                if (!PUERTA.equals(obj.PUERTA)) {
                    return (false);
                }
            }

            if (CODPOSTAL == null) {
                if (obj.CODPOSTAL != null) {
                    return (false);
                }
            } else {
                if (!CODPOSTAL.equals(obj.CODPOSTAL)) {
                    return (false);
                }
            }

            if (TELEFONO == null) {
                if (obj.TELEFONO != null) {
                    return (false);
                }
            } else {
                if (!TELEFONO.equals(obj.TELEFONO)) {
                    return (false);
                }
            }

            if (TLFMOVIL == null) {
                if (obj.TLFMOVIL != null) {
                    return (false);
                }
            } else {
                if (!TLFMOVIL.equals(obj.TLFMOVIL)) {
                    return (false);
                }
            }

            if (FAX == null) {
                if (obj.FAX != null) {
                    return (false);
                }
            } else {
                if (!FAX.equals(obj.FAX)) {
                    return (false);
                }
            }

            if (EMAIL == null) {
                if (obj.EMAIL != null) {
                    return (false);
                }
            } else {
                if (!EMAIL.equals(obj.EMAIL)) {
                    return (false);
                }
            }

            if (CIWA == null) {
                if (obj.CIWA != null) {
                    return (false);
                }
            } else {
                if (!CIWA.equals(obj.CIWA)) {
                    return (false);
                }
            }

            if (IDARIES == null) {
                if (obj.IDARIES != null) {
                    return (false);
                }
            } else {
                if (!IDARIES.equals(obj.IDARIES)) {
                    return (false);
                }
            }

            if (IDENTIFICADOR == null) {
                if (obj.IDENTIFICADOR != null) {
                    return (false);
                }
            } else {
                if (!IDENTIFICADOR.equals(obj.IDENTIFICADOR)) {
                    return (false);
                }
            }

            if (DIGCONTROL == null) {
                if (obj.DIGCONTROL != null) {
                    return (false);
                }
            } else {
                if (!DIGCONTROL.equals(obj.DIGCONTROL)) {
                    return (false);
                }
            }

            if (FECHAINIVIG == null) {
                if (obj.FECHAINIVIG != null) {
                    return (false);
                }
            } else {
                if (!FECHAINIVIG.equals(obj.FECHAINIVIG)) {
                    return (false);
                }
            }

            if (FECHAFINVIG == null) {
                if (obj.FECHAFINVIG != null) {
                    return (false);
                }
            } else {
                if (!FECHAFINVIG.equals(obj.FECHAFINVIG)) {
                    return (false);
                }
            }

            if (REFORGPADRE == null) {
                if (obj.REFORGPADRE != null) {
                    return (false);
                }
            } else {
                if (!REFORGPADRE.equals(obj.REFORGPADRE)) {
                    return (false);
                }
            }

            if (TIPOORG == null) {
                if (obj.TIPOORG != null) {
                    return (false);
                }
            } else {
                // The type objects are compared as whole objects, not just by their keys, so two
                // organisms with the same type key can still differ here.
                if (!TIPOORG.equals(obj.TIPOORG)) {
                    return (false);
                }
            }

            if (TIPOORGZ == null) {
                if (obj.TIPOORGZ != null) {
                    return (false);
                }
            } else {
                if (!TIPOORGZ.equals(obj.TIPOORGZ)) {
                    return (false);
                }
            }
            
            if (ORDENPRELACION == null) {
                if (obj.ORDENPRELACION != null) {
                    return (false);
                }
            } else {
                if (!ORDENPRELACION.equals(obj.ORDENPRELACION)) {
                    return (false);
                }
            }

            // Reached only when all 29 fields match.
            return (true);
        }
        return (false);
    }// equals()

    /**
     * toString()
     * 
     * @return String
     */
    public String toString() {
        // Values are written in declaration order, joined by " / ". A null prints as the word
        // null, and the key and type objects print through their own toString. A fresh object
        // therefore gives "null / null / ... / null": 29 values and 28 separators.
        StringBuffer salida = new StringBuffer();

        salida.append(REFORGANISMO).append(" / ").append(CODMUNICIPIO).append(
                " / ");
        salida.append(CODPROVINCIA).append(" / ").append(TIPOVIA).append(" / ");
        salida.append(CODORG).append(" / ").append(NOMBRE).append(" / ");
        salida.append(DESCRIPCION).append(" / ").append(TIPO).append(" / ");
        salida.append(NOMBREVIA).append(" / ").append(NUMERO).append(" / ");
        salida.append(LETRA).append(" / ");
        salida.append(ESCALERA).append(" / ").append(PISO).append(" / ");
        salida.append(PUERTA).append(" / ").append(CODPOSTAL).append(" / ");
        salida.append(TELEFONO).append(" / ").append(TLFMOVIL).append(" / ");
        salida.append(FAX).append(" / ").append(EMAIL).append(" / ");
        salida.append(CIWA).append(" / ").append(IDARIES).append(" / ");
        salida.append(IDENTIFICADOR).append(" / ").append(DIGCONTROL).append(
                " / ");
        salida.append(FECHAINIVIG).append(" / ").append(FECHAFINVIG).append(
                " / ");
        salida.append(REFORGPADRE).append(" / ").append(TIPOORG).append(" / ");
        salida.append(TIPOORGZ).append(" / ").append(ORDENPRELACION);

        return (salida.toString());
    }// toString()

    /**
     * hashCode()
     * 
     * @return
     */
    public int hashCode() {
        // Only REFORGANISMO feeds the hash, so objects with the same key share a hash even when
        // other fields differ. When the key is null, 0 is used
        // instead. An object kept in a hash-based collection must not have its key changed while
        // it is stored.
        return (REFORGANISMO != null ? REFORGANISMO.hashCode() : 0); 
    }// hashCode()
}
