/*
 * Holds one row of the TR_CONDICIONES_ACCIONES table as a serializable, cloneable bean. It keeps a
 * TpoPK key, name and description strings, parameter flag strings, implementation, package and
 * function names, two expression strings, and a linked TrSistema. The static Campo constants pair
 * each property with its qualified column name and a TipoCampo type; the PARAMREFDEFPROC property
 * maps to the L_PARAM_REF_TIPEVO column. Most setters and getters store and return the value
 * unchanged, except setREFSTMA, which creates the TrSistema on demand. clone copies the key and
 * the system, equals compares every field, hashCode uses only the key, and toString joins the
 * fields with " / ".
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
* Tabla TR_CONDICIONES_ACCIONES<p>
*
* Comentarios para la tabla:<p>
* Mapear condiciones y acciones con sus parámetros
*
*/

public class TrCondicion implements Serializable, Cloneable {

  /**
   * Keeping this value fixed lets instances serialized earlier still deserialize after compatible
   * changes to the class; changing it makes those older streams fail with InvalidClassException.
   */
  private static final long serialVersionUID=81936207672718842L;

  /**
   * Referencia de la condición/acción en la base de datos
   */
  private TpoPK REFCONDICION=null;

  /**
   * Nombre de la acción/condición
   */
  private String NOMBRE=null;

  /**
   * Descripción de la acción/condición
   */
  private String DESCRIPCION=null;

  /**
   * Flag de parámetro Referencia de la expedición
   */
  private String PARAMREFEXP=null;

  /**
   * Flag de parámetro Referencia del trámite
   */
  private String PARAMREFTRAN=null;

  /**
   * Flag de parámetro Referencia de los documentos
   */
  private String PARAMREFDOCPER=null;

  /**
   * Referencia de la expedición por fase
   */
  private String PARAMREFEXPXFAS=null;

  /**
   * Referencia de la definición de tipo de proceso
   */
  private String PARAMREFDEFPROC=null;

  /**
   * Flag de parámetro de fecha
   */
  private String PARAMFECHA=null;

  /**
   * Sistema
   */
  private TrSistema STMA = null;

  /**
   * Flag de parámetro Referencia del usuario
   */
  private String PARAMUSUARIO=null;

  /**
   * Flag de parámetro Referencia de la fase
   */
  private String PARAMREFFASE=null;

  /**
   * Flag de parámetro Referencia del tipo de documento
   */
  private String PARAMREFTIPODOC=null;

  /**
   * Clase completa (incluyendo paquete)
   */
  private String IMPLEMENTACION=null;

  /**
   * Paquete
   */
  private String PAQUETE=null;

  /**
   * Procedimiento almacenado
   */
  private String NOMBFUNCION=null;

  /**
   * Expresión compleja
   */
  private String COMPLEJA;

  /**
   * Test de expresión
   */
  private String EXPRESION;

  /**
   * Campo REFCONDICION
   */
  public static final Campo CAMPO_REFCONDICION = new CampoSimple("TR_CONDICIONES_ACCIONES.X_COAC", TipoCampo.TIPO_NUMBER);

  /**
   * Campo NOMBRE
   */
  public static final Campo CAMPO_NOMBRE = new CampoSimple("TR_CONDICIONES_ACCIONES.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo DESCRIPCION
   */
  public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_CONDICIONES_ACCIONES.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo PARAMREFEXP
   */
  public static final Campo CAMPO_PARAMREFEXP = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_EXP", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo PARAMREFTRAN
   */
  public static final Campo CAMPO_PARAMREFTRAN = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TRAN", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo PARAMREFDOCPER
   */
  public static final Campo CAMPO_PARAMREFDOCPER = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_DOCPER", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo PARAMREFEXPXFAS
   */
  public static final Campo CAMPO_PARAMREFEXPXFAS = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_EXPXFAS", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo PARAMREFDEFPROC
   */
  public static final Campo CAMPO_PARAMREFDEFPROC = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TIPEVO", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo PARAMFECHA
   */
  public static final Campo CAMPO_PARAMFECHA = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_FECHA", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo STMA
   */
  public static final Campo CAMPO_REFSTMA = new CampoSimple("TR_CONDICIONES_ACCIONES.STMA_X_STMA", TipoCampo.TIPO_NUMBER);

  /**
   * Campo PARAMUSUARIO
   */
  public static final Campo CAMPO_PARAMUSUARIO = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_USUARIO", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo PARAMREFFASE
   */
  public static final Campo CAMPO_PARAMREFFASE = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_FASE", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo PARAMREFTIPODOC
   */
  public static final Campo CAMPO_PARAMREFTIPODOC = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TIPDOC", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo IMPLEMENTACION
   */
  public static final Campo CAMPO_IMPLEMENTACION = new CampoSimple("TR_CONDICIONES_ACCIONES.V_IMPLEMENTACION", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo PAQUETE
   */
  public static final Campo CAMPO_PAQUETE = new CampoSimple("TR_CONDICIONES_ACCIONES.T_PAQUETE", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo NOMBFUNCION
   */
  public static final Campo CAMPO_NOMBFUNCION = new CampoSimple("TR_CONDICIONES_ACCIONES.T_NOMB_FUNCION", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo COMPLEJA
   */
  public static final Campo CAMPO_COMPLEJA = new CampoSimple("TR_CONDICIONES_ACCIONES.V_COMPLEJA", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo EXPRESION
   */
  public static final Campo CAMPO_EXPRESION = new CampoSimple("TR_CONDICIONES_ACCIONES.T_EXPRESION", TipoCampo.TIPO_VARCHAR2);



  /**
   * Every field starts null, so two freshly built instances are equal, hash to 0 and print as
   * eighteen "null" values joined by " / ".
   */
  public TrCondicion() {
    STMA = null;
    COMPLEJA = null;
    EXPRESION = null;
  }

  /**
   * The key is stored as given, not copied, so a caller that keeps and mutates the TpoPK also
   * changes this object; clone is the way to get an independent key.
   */
  public void setREFCONDICION(TpoPK refcondicion){
    REFCONDICION = refcondicion;
  }

  public TpoPK getREFCONDICION(){
    return REFCONDICION;
  }

  public void setNOMBRE(String nombre){
    NOMBRE = nombre;
  }

  public String getNOMBRE(){
    return NOMBRE;
  }

  public void setDESCRIPCION(String descripcion){
    DESCRIPCION = descripcion;
  }

  public String getDESCRIPCION(){
    return DESCRIPCION;
  }

  public void setPARAMREFEXP(String paramrefexp){
    PARAMREFEXP = paramrefexp;
  }

  public String getPARAMREFEXP(){
    return PARAMREFEXP;
  }

  public void setPARAMREFTRAN(String paramreftran){
    PARAMREFTRAN = paramreftran;
  }

  public String getPARAMREFTRAN(){
    return PARAMREFTRAN;
  }

  public void setPARAMREFDOCPER(String paramrefdocper){
    PARAMREFDOCPER = paramrefdocper;
  }

  public String getPARAMREFDOCPER(){
    return PARAMREFDOCPER;
  }

  public void setPARAMREFEXPXFAS(String paramrefexpxfas){
    PARAMREFEXPXFAS = paramrefexpxfas;
  }

  public String getPARAMREFEXPXFAS(){
    return PARAMREFEXPXFAS;
  }

  public void setPARAMREFDEFPROC(String paramrefdefproc){
    PARAMREFDEFPROC = paramrefdefproc;
  }

  public String getPARAMREFDEFPROC(){
    return PARAMREFDEFPROC;
  }

  public void setPARAMFECHA(String paramfecha){
    PARAMFECHA = paramfecha;
  }

  public String getPARAMFECHA(){
    return PARAMFECHA;
  }

  /**
   * Replaces the whole system object, including any key set earlier through setREFSTMA; passing
   * null drops the link, and a later setREFSTMA then starts again from an empty TrSistema.
   */
  public void setSTMA(TrSistema stma){
    STMA = stma;
  }

  /**
   * Lets a row that carries only the STMA_X_STMA column record the system key without a full
   * TrSistema. The first call creates an empty TrSistema, and later calls only change its key.
   */
  public void setREFSTMA(TpoPK refstma){
    // If STMA was set through setSTMA, the key is written into that same object, so any other
    // holder of that reference sees the new key too.
    if (STMA == null) {
      STMA = new TrSistema();
    }
    STMA.setREFSTMA(refstma);
  }

  /**
   * Returns null until setSTMA or setREFSTMA has been called; callers must check before reading
   * the system's key.
   */
  public TrSistema getSTMA(){
    return STMA;
  }

  public void setPARAMUSUARIO(String paramusuario){
    PARAMUSUARIO = paramusuario;
  }

  public String getPARAMUSUARIO(){
    return PARAMUSUARIO;
  }

  public void setPARAMREFFASE(String paramreffase){
    PARAMREFFASE = paramreffase;
  }

  public String getPARAMREFFASE(){
    return PARAMREFFASE;
  }

  public void setPARAMREFTIPODOC(String paramreftipodoc){
    PARAMREFTIPODOC = paramreftipodoc;
  }

  public String getPARAMREFTIPODOC(){
    return PARAMREFTIPODOC;
  }

  public void setIMPLEMENTACION(String implementacion){
    IMPLEMENTACION = implementacion;
  }

  public String getIMPLEMENTACION(){
    return IMPLEMENTACION;
  }

  public void setPAQUETE(String paquete){
    PAQUETE = paquete;
  }

  public String getPAQUETE(){
    return PAQUETE;
  }

  public void setNOMBFUNCION(String nombfuncion){
    NOMBFUNCION = nombfuncion;
  }

  public String getNOMBFUNCION(){
    return NOMBFUNCION;
  }

  public void setCOMPLEJA(String compleja){
    COMPLEJA = compleja;
  }

  public String getCOMPLEJA(){
    return COMPLEJA;
  }

  public void setEXPRESION(String expresion){
    EXPRESION = expresion;
  }

  public String getEXPRESION(){
    return EXPRESION;
  }


  /**
   * super.clone gives a shallow copy, so the strings are shared, which is harmless because they
   * are immutable. The two checks below give the copy its own key and its own system, so changing
   * either on the copy leaves the original untouched. A null key or system stays null in the copy.
   * A new mutable field added later needs the same treatment here.
   */
  public Object clone() throws CloneNotSupportedException {
    Object obj = null;
    try {
      obj = super.clone();
      if (REFCONDICION != null) {
        ((TrCondicion)obj).setREFCONDICION((TpoPK)REFCONDICION.clone());
      }
      if (STMA != null) {
        ((TrCondicion)obj).setSTMA((TrSistema)STMA.clone());
      }
    } catch(CloneNotSupportedException ex) {
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }

  /**
   * Two objects are equal only when all eighteen fields match. Each field is null-safe: null
   * equals only null, otherwise the field's own equals decides. The first mismatch returns false.
   * A null argument or another type fails the instanceof test and gives false. For example, two
   * conditions with the same key but different NOMBRE are not equal, although they share a hash
   * code.
   */
  public boolean equals(Object o) {
    TrCondicion obj = null;

    if (o instanceof TrCondicion) {
      obj = (TrCondicion) o;
      if (obj == null)
        return false;

      // The key is compared with TpoPK.equals, so whether two keys built separately with the same
      // value match depends on that class.
      if (REFCONDICION == null) {
        if (obj.REFCONDICION != null)
          return false;
      }
      else if (!REFCONDICION.equals(obj.REFCONDICION))
        return false;

      if (NOMBRE == null) {
        if (obj.NOMBRE != null)
          return false;
      }
      else if (!NOMBRE.equals(obj.NOMBRE))
        return false;

      if (DESCRIPCION == null) {
        if (obj.DESCRIPCION != null)
          return false;
      }
      else if (!DESCRIPCION.equals(obj.DESCRIPCION))
        return false;

      if (PARAMREFEXP == null) {
        if (obj.PARAMREFEXP != null)
          return false;
      }
      else if (!PARAMREFEXP.equals(obj.PARAMREFEXP))
        return false;

      if (PARAMREFTRAN == null) {
        if (obj.PARAMREFTRAN != null)
          return false;
      }
      else if (!PARAMREFTRAN.equals(obj.PARAMREFTRAN))
        return false;

      if (PARAMREFDOCPER == null) {
        if (obj.PARAMREFDOCPER != null)
          return false;
      }
      else if (!PARAMREFDOCPER.equals(obj.PARAMREFDOCPER))
        return false;

      if (PARAMREFEXPXFAS == null) {
        if (obj.PARAMREFEXPXFAS != null)
          return false;
      }
      else if (!PARAMREFEXPXFAS.equals(obj.PARAMREFEXPXFAS))
        return false;

      if (PARAMREFDEFPROC == null) {
        if (obj.PARAMREFDEFPROC != null)
          return false;
      }
      else if (!PARAMREFDEFPROC.equals(obj.PARAMREFDEFPROC))
        return false;

      if (PARAMFECHA == null) {
        if (obj.PARAMFECHA != null)
          return false;
      }
      else if (!PARAMFECHA.equals(obj.PARAMFECHA))
        return false;

      // The system is compared with TrSistema.equals, so the result depends on how that class
      // defines equality, for example when only its key was set through setREFSTMA.
      if (STMA == null) {
        if (obj.STMA != null)
          return false;
      }
      else if (!STMA.equals(obj.STMA))
        return false;

      if (PARAMUSUARIO == null) {
        if (obj.PARAMUSUARIO != null)
          return false;
      }
      else if (!PARAMUSUARIO.equals(obj.PARAMUSUARIO))
        return false;

      if (PARAMREFFASE == null) {
        if (obj.PARAMREFFASE != null)
          return false;
      }
      else if (!PARAMREFFASE.equals(obj.PARAMREFFASE))
        return false;

      if (PARAMREFTIPODOC == null) {
        if (obj.PARAMREFTIPODOC != null)
          return false;
      }
      else if (!PARAMREFTIPODOC.equals(obj.PARAMREFTIPODOC))
        return false;

      if (IMPLEMENTACION == null) {
        if (obj.IMPLEMENTACION != null)
          return false;
      }
      else if (!IMPLEMENTACION.equals(obj.IMPLEMENTACION))
        return false;

      if (PAQUETE == null) {
        if (obj.PAQUETE != null)
          return false;
      }
      else if (!PAQUETE.equals(obj.PAQUETE))
        return false;

      if (NOMBFUNCION == null) {
        if (obj.NOMBFUNCION != null)
          return false;
      }
      else if (!NOMBFUNCION.equals(obj.NOMBFUNCION))
        return false;

      if (COMPLEJA == null) {
        if (obj.COMPLEJA != null)
          return false;
      }
      else if (!COMPLEJA.equals(obj.COMPLEJA))
        return false;

      if (EXPRESION == null) {
        if (obj.EXPRESION != null)
          return false;
      }
      else if (!EXPRESION.equals(obj.EXPRESION))
        return false;


      // Reached only when every field has matched; a field added to the class must also get a
      // check above, or objects that differ only in that field will compare equal.
      return true;
    }
    else
      return false;
  }

  /**
   * The fields are appended in a fixed order that differs from the declaration order, with STMA
   * last. Null fields print as "null", because StringBuffer.append(Object) writes that text, so
   * the output always has eighteen parts and seventeen separators, whatever is empty.
   */
  public String toString() {
    return (new StringBuffer())
            .append(REFCONDICION)
            .append(" / ")
            .append(NOMBRE)
            .append(" / ")
            .append(DESCRIPCION)
            .append(" / ")
            .append(PARAMFECHA)
            .append(" / ")
            .append(PARAMREFDOCPER)
            .append(" / ")
            .append(PARAMREFEXP)
            .append(" / ")
            .append(PARAMREFEXPXFAS)
            .append(" / ")
            .append(PARAMREFDEFPROC)
            .append(" / ")
            .append(PARAMREFTRAN)
            .append(" / ")
            .append(PARAMUSUARIO)
            .append(" / ")
            .append(PARAMREFFASE)
            .append(" / ")
            .append(PARAMREFTIPODOC)
            .append(" / ")
            .append(IMPLEMENTACION)
            .append(" / ")
            .append(PAQUETE)
            .append(" / ")
            .append(NOMBFUNCION)
            .append(" / ")
            .append(COMPLEJA)
            .append(" / ")
            .append(EXPRESION)
            .append(" / ")
            .append(STMA)
            .toString();
  }
  /**
   * The hash depends only on REFCONDICION, so changing the key while the object sits in a
   * hash-based collection makes it unreachable there. With REFCONDICION null the hash is 0,
   * while equals still compares every field.
   */
  public int hashCode() {
      return (REFCONDICION != null) ? REFCONDICION.hashCode() : 0;
  }
}
