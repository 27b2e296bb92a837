/*
 * Receives batches of records from a web-service call and writes them into the administration API,
 * one table or entity at a time. The constructor reads a profile name from a classpath properties
 * resource into a static field, and every update method uses it to open a fresh TrAPIADM session.
 * actualizarCodificadoras dispatches on idTabla to one of several code tables and applies the same
 * validate, look up, choose instance, fill, persist cycle to each record. actualizarOrganismos and
 * actualizarNormativas apply that cycle to organisms and regulations, and also resolve related
 * rows such as parent, type, scope and publication type. Each method closes the session with
 * cerrarSesion(true) only after every record succeeds, and passes any exception with the session
 * to TrUtilWS.capturarExcepcion.
 */
package ralreria.ws.server;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.axis.AxisFault;

import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.tpo.TpoDate;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrAmbitoLey;
import ralreria.bd.trapi.tpo.TrNormativa;
import ralreria.bd.trapi.tpo.TrOrganismo;
import ralreria.bd.trapi.tpo.TrRazonInteres;
import ralreria.bd.trapi.tpo.TrTipoComponente;
import ralreria.bd.trapi.tpo.TrTipoContacto;
import ralreria.bd.trapi.tpo.TrTipoIdentificador;
import ralreria.bd.trapi.tpo.TrTipoIndicacion;
import ralreria.bd.trapi.tpo.TrTipoNormativa;
import ralreria.bd.trapi.tpo.TrTipoOrganismo;
import ralreria.bd.trapi.tpo.TrTipoPublicacion;
import ralreria.bd.trapi.tpo.TrTipoVia;
import ralreria.bd.trapi.trapiadm.TrAPIADM;
import ralreria.bd.trapi.trapiadm.TrAPIADMFactory;
import ralreria.util.Log;
import ralreria.ws.tpo.BusObject;
import ralreria.ws.tpo.RegistroCodificadora;
import ralreria.ws.tpo.RegistroNormativa;
import ralreria.ws.tpo.RegistroOrganismo;

/**
 * <p>Clase pública que encapsula la funcionalidad de un servicio web.</p>
 */
public class TrServicioModeloComunWS {

	// Perfil para instanciar los diferentes APIs
	static private String perfil = null;
	// Variable donde se almacenará la información de log
	private Log log = new Log(this);

	/**
	 * <p>Constructor por defecto. Lee los parámetros de configuración necesarios para este
	 * WebService</p>
	 * 
	 * */
	public TrServicioModeloComunWS() {
		// The Properties object stays empty when the resource is missing or fails to load, so both
		// profile lookups below then return null.
		Properties configuracion = new Properties();
		// The resource name is passed exactly as written to the thread's context class loader,
		// which returns null when nothing is found under that name.
		InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(
				"ralreria.conf.trewaws.properties");
		// With no stream nothing is loaded, and no error is logged at this point; the only trace
		// is the later "No se ha podido leer el perfil" message.
		if (inputStream != null) {
			try {
				// A read failure is only logged, and the constructor carries on with whatever keys
				// were loaded before the error.
				configuracion.load(inputStream);
			} catch (IOException ioe) {
				log.error("Error al leer el fichero ralreria.conf.trewaws.properties");
			} finally {
				try {
					// Closing happens in finally whether or not the load worked, and any error
					// from close is swallowed so it cannot mask the load result.
					inputStream.close();
				} catch (Throwable err) {
				}
			}
		}
		// perfil is static, so each new instance overwrites the value that every other instance of
		// the class will use from then on.
		perfil = configuracion.getProperty("perfil_modelo");
		// Si no se informa de un perfil especifico para este WebService obtenemos el perfil utilizado
		// por ralreria
		if (perfil == null || perfil.length() == 0) {
			// An empty string counts as missing. Example: perfil_modelo="" and perfil="X" gives
			// perfil = "X".
			perfil = configuracion.getProperty("perfil");
			// Only a log entry results; perfil stays null or empty and is still passed to
			// TrAPIADMFactory.crearAPIADM by the update methods.
			if (perfil == null || perfil.length() == 0) log.error("No se ha podido leer el perfil");
		}
	}

	// ACTUALIZAR CODIFICADORES
	public void actualizarCodificadoras(BusObject busObject, int idTabla, int pagina, int nPagina,
			RegistroCodificadora[] registros) throws AxisFault {

    // Declared outside the try so the catch can pass the session, which is still null if the
    // factory call failed, to capturarExcepcion.
    TrAPIADM api = null;
        
		// These logging calls sit outside the try, so a null busObject throws NullPointerException
		// directly instead of going through capturarExcepcion.
		log.info("WANTRE_ActualizarCodificadoras");
		log.info("Primitiva:" + busObject.getNombrePrimitiva());
		log.info("Usuario:" + busObject.getUsuario());

		try {

			// Each call opens its own session with the shared profile; all record changes in this
			// call go through it.
			api = TrAPIADMFactory.crearAPIADM(perfil);

			// idTabla picks the target table. A value that matches no case does nothing and still
			// reaches cerrarSesion(true).
			switch (idTabla) {
				// Contact types are matched on CODWANDA through the incoming code. Each record's
				// action chooses the path: "I" inserts, or updates when the code already exists;
				// "A" updates; "B" marks the row obsolete.
				case TrUtilWS.TABLA_TIPO_CONTACTO: {

					// A null registros fails here with NullPointerException, which the catch below
					// receives. An empty array runs no iterations.
					for (int i = 0; i < registros.length; i++) {

						String accion = registros[i].getAccion();
						// Only "I", "A" and "B" pass. Example: action "X" at index 2 raises a
						// fault ending "ACCIÓN NO CORRECTA EN REGISTRO: 2". Records before it have
						// already been applied in this session.
						if (accion == null || (!accion.equals("I") && !accion.equals("A") && !accion.equals("B"))
								|| registros == null || registros.length == 0) throw TrUtilWS.generarFault(
								TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null,
								"ACCIÓN NO CORRECTA EN REGISTRO: " + i);

						// Stays true unless an existing row turns up for an "I" action, which then
						// turns the insert into an update.
						boolean insertar = true;

						ClausulaWhere where = new ClausulaWhere();
						where.addExpresion(TrTipoContacto.CAMPO_CODWANDA, OperadorWhere.OP_LIKE, registros[i]
								.getCodigo());

						// Only the first returned row is used later in this iteration.
						TrTipoContacto[] tipos = api.obtenerTipoContacto(null, where, null);

						// "I" on an existing code switches to an update. "A" or "B" on a missing
						// code raises a fault naming that code.
						if (tipos != null && tipos.length > 0 && accion.equals("I")) insertar = false;
						else
							if ((tipos == null || tipos.length == 0) && (accion.equals("A") || accion.equals("B")))
								throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO",
										null, "EL TIPO DE CONTACTO: '" + registros[i].getCodigo()
												+ "' NO EXISTE");

						TrTipoContacto tipo = null;
						// tipos[0] is reached only when tipos is non-empty: an "I" with no match
						// creates a new object, and "A" or "B" with no match have already thrown.
						if (accion.equals("I") && insertar) tipo = new TrTipoContacto();
						else
							tipo = tipos[0];

						// "B" skips this copy, so a deletion never changes the description, code
						// or obsolete flag sent by the caller.
						if (accion.equals("I") || accion.equals("A")) {

							tipo.setCODWANDA(registros[i].getCodigo());
							tipo.setDESCRIPCION(registros[i].getValor());
							tipo.setOBSOLETO(registros[i].getObsoleto());

						}

						// A real insert lets the API assign the key. The update branches below
						// reuse the stored key.
						if (accion.equals("I") && insertar) api.insertarTipoContacto(tipo);
						else
							if (accion.equals("A") || (accion.equals("I") && !insertar)) {

								// Here tipo is the same object as tipos[0], so the update is sent
								// with the key the row already has.
								tipo.setREFTIPOCONT(tipos[0].getREFTIPOCONT());
								api.modificarTipoContacto(tipo);
							} else if (accion.equals("B")) {

								// Deletion is logical: the row stays and only OBSOLETO becomes
								// "S".
								tipos[0].setOBSOLETO("S");
								api.modificarTipoContacto(tipos[0]);
							}

					}
					break;
				}
				// Component types search with an equality match and store CODWANDA as an Integer.
				// Unlike the other string-coded tables, a null code is rejected for "I" and "A".
				case TrUtilWS.TABLA_TIPO_COMPONENTE: {

					for (int i = 0; i < registros.length; i++) {
						String accion = registros[i].getAccion();
						if (accion == null || (!accion.equals("I") && !accion.equals("A") && !accion.equals("B"))
								|| registros == null || registros.length == 0) throw TrUtilWS.generarFault(
								TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null,
								"ACCIÓN NO CORRECTA EN REGISTRO: " + i);

						boolean insertar = true;

						ClausulaWhere where = new ClausulaWhere();
						where.addExpresion(TrTipoComponente.CAMPO_CODWANDA, OperadorWhere.OP_IGUAL, registros[i]
								.getCodigo());

						// The lookup uses the code as text, before it is converted to a number.
						TrTipoComponente[] tipos = api.obtenerTipoComponente(null, where, null);

						if (tipos != null && tipos.length > 0 && accion.equals("I")) insertar = false;
						else
							if ((tipos == null || tipos.length == 0) && (accion.equals("A") || accion.equals("B")))
								throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO",
										null, "EL TIPO DE COMPONENTE: '" + registros[i].getCodigo()
												+ "' NO EXISTE");

						TrTipoComponente tipo = null;
						if (accion.equals("I") && insertar) tipo = new TrTipoComponente();
						else
							tipo = tipos[0];

						if (accion.equals("I") || accion.equals("A")) {

							Integer codigo = null;
							// This check runs only for "I" and "A". A "B" with a null code fails
							// earlier, in the lookup, because nothing matches.
							if (registros[i].getCodigo() == null) throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS,
									"ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null,
									"EL TIPO DE COMPONENTE: '" + registros[i].getCodigo() + "' NO ES VÁLIDO");

							// Example: "15" becomes 15. A non-numeric code such as "A1" throws
							// NumberFormatException, which the outer catch receives.
							codigo = new Integer(registros[i].getCodigo());

							tipo.setCODWANDA(codigo);
							tipo.setDESCRIPCION(registros[i].getValor());
							tipo.setOBSOLETO(registros[i].getObsoleto());

						}

						if (accion.equals("I") && insertar) api.insertarTipoComponente(tipo);
						else
							if (accion.equals("A") || (accion.equals("I") && !insertar)) {
								// Same key-preserving update as the other tables, using
								// REFTIPOCOMP.
								tipo.setREFTIPOCOMP(tipos[0].getREFTIPOCOMP());
								api.modificarTipoComponente(tipo);
							} else if (accion.equals("B")) {

								tipos[0].setOBSOLETO("S");
								api.modificarTipoComponente(tipos[0]);
							}

					}
					break;
				}
				// Street types follow the contact-type pattern, with CODTIPOVIA as the stored key
				// copied on update.
				case TrUtilWS.TABLA_TIPO_VIA: {

					for (int i = 0; i < registros.length; i++) {
						String accion = registros[i].getAccion();
						if (accion == null || (!accion.equals("I") && !accion.equals("A") && !accion.equals("B"))
								|| registros == null || registros.length == 0) throw TrUtilWS.generarFault(
								TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null,
								"ACCIÓN NO CORRECTA EN REGISTRO: " + i);

						boolean insertar = true;

						ClausulaWhere where = new ClausulaWhere();
						where.addExpresion(TrTipoVia.CAMPO_CODWANDA, OperadorWhere.OP_LIKE,
								registros[i].getCodigo());

						TrTipoVia[] tipos = api.obtenerTipoVia(null, where, null);

						if (tipos != null && tipos.length > 0 && accion.equals("I")) insertar = false;
						else
							if ((tipos == null || tipos.length == 0) && (accion.equals("A") || accion.equals("B")))
								throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO",
										null, "EL TIPO DE VIA: '" + registros[i].getCodigo()
												+ "' NO EXISTE");

						TrTipoVia tipo = null;
						if (accion.equals("I") && insertar) tipo = new TrTipoVia();
						else
							tipo = tipos[0];

						if (accion.equals("I") || accion.equals("A")) {

							tipo.setCODWANDA(registros[i].getCodigo());
							tipo.setDESCRIPCION(registros[i].getValor());
							tipo.setOBSOLETO(registros[i].getObsoleto());

						}

						if (accion.equals("I") && insertar) api.insertarTipoVia(tipo);
						else
							if (accion.equals("A") || (accion.equals("I") && !insertar)) {
								tipo.setCODTIPOVIA(tipos[0].getCODTIPOVIA());
								api.modificarTipoVia(tipo);
							} else if (accion.equals("B")) {

								tipos[0].setOBSOLETO("S");
								api.modificarTipoVia(tipos[0]);
							}

					}
					break;
				}
				case TrUtilWS.TABLA_ESTADO_DESCRIPTOR: {
					// Tables in this group throw before any record is read, so cerrarSesion(true)
					// is never reached and the session goes to the catch with the fault.
					throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_FUNCIONALIDAD, "ESTA FUNCIONALIDAD NO ESTÁ DISPONIBLE", null, null);
				}
				case TrUtilWS.TABLA_TIPO_DOCUMENTO: {
					throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_FUNCIONALIDAD, "ESTA FUNCIONALIDAD NO ESTÁ DISPONIBLE", null, null);
				}
				case TrUtilWS.TABLA_ESTADO_DOCUMENTO: {
					throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_FUNCIONALIDAD, "ESTA FUNCIONALIDAD NO ESTÁ DISPONIBLE", null, null);
				}
				case TrUtilWS.TABLA_ESTADO_EXPEDIENTE: {
					throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_FUNCIONALIDAD, "ESTA FUNCIONALIDAD NO ESTÁ DISPONIBLE", null, null);
				}
				case TrUtilWS.TABLA_ESTADO_FASE: {
					throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_FUNCIONALIDAD, "ESTA FUNCIONALIDAD NO ESTÁ DISPONIBLE", null, null);
				}
				// Identifier types follow the same pattern, except that every inserted or updated
				// row gets a fixed TIPOIDENT.
				case TrUtilWS.TABLA_TIPO_IDENTIFICADOR: {

					for (int i = 0; i < registros.length; i++) {
						String accion = registros[i].getAccion();
						if (accion == null || (!accion.equals("I") && !accion.equals("A") && !accion.equals("B"))
								|| registros == null || registros.length == 0) throw TrUtilWS.generarFault(
								TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null,
								"ACCIÓN NO CORRECTA EN REGISTRO: " + i);

						boolean insertar = true;

						ClausulaWhere where = new ClausulaWhere();
						where.addExpresion(TrTipoIdentificador.CAMPO_CODWANDA, OperadorWhere.OP_LIKE,
								registros[i].getCodigo());

						TrTipoIdentificador[] tipos = api.obtenerTipoIdentificador(null, where, null);

						if (tipos != null && tipos.length > 0 && accion.equals("I")) insertar = false;
						else
							if ((tipos == null || tipos.length == 0) && (accion.equals("A") || accion.equals("B")))
								throw TrUtilWS
										.generarFault(
												TrUtilWS.EXCP_NO_PARAMETROS,
												"ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO",
												null,
												"EL TIPO DE IDENTIFICADOR FISCAL/PERSONAL: '" + registros[i].getCodigo()
														+ "' NO EXISTE");

						TrTipoIdentificador tipo = null;
						if (accion.equals("I") && insertar) tipo = new TrTipoIdentificador();
						else
							tipo = tipos[0];

						if (accion.equals("I") || accion.equals("A")) {

							tipo.setCODWANDA(registros[i].getCodigo());
							// The constant "F" overwrites any existing TIPOIDENT on update, as
							// well as being set on insert.
							tipo.setTIPOIDENT("F");
							tipo.setDESCRIPCION(registros[i].getValor());
							tipo.setOBSOLETO(registros[i].getObsoleto());
						}

						if (accion.equals("I") && insertar) api.insertarTipoIdentificador(tipo);
						else
							if (accion.equals("A") || (accion.equals("I") && !insertar)) {
								tipo.setCODTIPOIDENT(tipos[0].getCODTIPOIDENT());
								api.modificarTipoIdentificador(tipo);
							} else if (accion.equals("B")) {

								tipos[0].setOBSOLETO("S");
								api.modificarTipoIdentificador(tipos[0]);
							}

					}
					break;
				}
				// Regulation types follow the shared pattern, with REFTIPONORM as the preserved
				// key.
				case TrUtilWS.TABLA_TIPO_NORMATIVA: {

					for (int i = 0; i < registros.length; i++) {
						String accion = registros[i].getAccion();
						if (accion == null || (!accion.equals("I") && !accion.equals("A") && !accion.equals("B"))
								|| registros == null || registros.length == 0) throw TrUtilWS.generarFault(
								TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null,
								"ACCIÓN NO CORRECTA EN REGISTRO: " + i);

						boolean insertar = true;

						ClausulaWhere where = new ClausulaWhere();
						where.addExpresion(TrTipoNormativa.CAMPO_CODWANDA, OperadorWhere.OP_LIKE, registros[i]
								.getCodigo());

						TrTipoNormativa[] tipos = api.obtenerTipoNormativa(null, where, null);

						if (tipos != null && tipos.length > 0 && accion.equals("I")) insertar = false;
						else
							if ((tipos == null || tipos.length == 0) && (accion.equals("A") || accion.equals("B")))
								throw TrUtilWS.generarFault(
										TrUtilWS.EXCP_NO_PARAMETROS,
										"ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO",
										null,
										"EL TIPO DE NORMATIVA: '" + registros[i].getCodigo() + "' NO EXISTE");

						TrTipoNormativa tipo = null;
						if (accion.equals("I") && insertar) tipo = new TrTipoNormativa();
						else
							tipo = tipos[0];

						if (accion.equals("I") || accion.equals("A")) {
							tipo.setCODWANDA(registros[i].getCodigo());
							tipo.setDESCRIPCION(registros[i].getValor());
							tipo.setOBSOLETO(registros[i].getObsoleto());
						}

						if (accion.equals("I") && insertar) api.insertarTipoNormativa(tipo);
						else
							if (accion.equals("A") || (accion.equals("I") && !insertar)) {
								tipo.setREFTIPONORM(tipos[0].getREFTIPONORM());
								api.modificarTipoNormativa(tipo);
							} else if (accion.equals("B")) {

								tipos[0].setOBSOLETO("S");
								api.modificarTipoNormativa(tipos[0]);
							}

					}
					break;
				}
				case TrUtilWS.TABLA_LINEA_PROCEDIMIENTO: {
					// Unsupported table; same immediate fault as the other table groups without
					// functionality.
					throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_FUNCIONALIDAD, "ESTA FUNCIONALIDAD NO ESTÁ DISPONIBLE", null, null);
				}
				case TrUtilWS.TABLA_ESTADO_SERIE_DOCUMENTAL: {
					throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_FUNCIONALIDAD, "ESTA FUNCIONALIDAD NO ESTÁ DISPONIBLE", null, null);
				}
				case TrUtilWS.TABLA_ESTADO_UNIDAD_ADMIN: {
					throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_FUNCIONALIDAD, "ESTA FUNCIONALIDAD NO ESTÁ DISPONIBLE", null, null);
				}
				// Indication types follow the shared pattern, with REFTIPOIND as the preserved
				// key.
				case TrUtilWS.TABLA_TIPO_INDICACION_FICHA: {

					for (int i = 0; i < registros.length; i++) {
						String accion = registros[i].getAccion();
						if (accion == null || (!accion.equals("I") && !accion.equals("A") && !accion.equals("B"))
								|| registros == null || registros.length == 0) throw TrUtilWS.generarFault(
								TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null,
								"ACCIÓN NO CORRECTA EN REGISTRO: " + i);

						boolean insertar = true;

						ClausulaWhere where = new ClausulaWhere();
						where.addExpresion(TrTipoIndicacion.CAMPO_CODWANDA, OperadorWhere.OP_LIKE, registros[i]
								.getCodigo());

						TrTipoIndicacion[] tipos = api.obtenerTipoIndicacion(null, where, null);

						if (tipos != null && tipos.length > 0 && accion.equals("I")) insertar = false;
						else
							if ((tipos == null || tipos.length == 0) && (accion.equals("A") || accion.equals("B")))
								throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO",
										null, "EL TIPO DE INDICACION: '" + registros[i].getCodigo()
												+ "' NO EXISTE");

						TrTipoIndicacion tipo = null;
						if (accion.equals("I") && insertar) tipo = new TrTipoIndicacion();
						else
							tipo = tipos[0];

						if (accion.equals("I") || accion.equals("A")) {

							tipo.setCODWANDA(registros[i].getCodigo());
							tipo.setDESCRIPCION(registros[i].getValor());
							tipo.setOBSOLETO(registros[i].getObsoleto());

						}

						if (accion.equals("I") && insertar) api.insertarTipoIndicacion(tipo);
						else
							if (accion.equals("A") || (accion.equals("I") && !insertar)) {
								tipo.setREFTIPOIND(tipos[0].getREFTIPOIND());
								api.modificarTipoIndicacion(tipo);
							} else if (accion.equals("B")) {

								tipos[0].setOBSOLETO("S");
								api.modificarTipoIndicacion(tipos[0]);
							}

					}
					break;
				}
				// Interest reasons follow the shared pattern, with REFRAZONINT as the preserved
				// key.
				case TrUtilWS.TABLA_RAZON_INTERES: {

					for (int i = 0; i < registros.length; i++) {
						String accion = registros[i].getAccion();
						if (accion == null || (!accion.equals("I") && !accion.equals("A") && !accion.equals("B"))
								|| registros == null || registros.length == 0) throw TrUtilWS.generarFault(
								TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null,
								"ACCIÓN NO CORRECTA EN REGISTRO: " + i);

						boolean insertar = true;

						ClausulaWhere where = new ClausulaWhere();
						where.addExpresion(TrRazonInteres.CAMPO_CODWANDA, OperadorWhere.OP_LIKE, registros[i]
								.getCodigo());

						TrRazonInteres[] tipos = api.obtenerRazonInteres(null, where, null);

						if (tipos != null && tipos.length > 0 && accion.equals("I")) insertar = false;
						else
							if ((tipos == null || tipos.length == 0) && (accion.equals("A") || accion.equals("B")))
								throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO",
										null, "LA RAZON DE INTERES: '" + registros[i].getCodigo()
												+ "' NO EXISTE");

						TrRazonInteres tipo = null;
						if (accion.equals("I") && insertar) tipo = new TrRazonInteres();
						else
							tipo = tipos[0];

						if (accion.equals("I") || accion.equals("A")) {

							tipo.setCODWANDA(registros[i].getCodigo());
							tipo.setDESCRIPCION(registros[i].getValor());
							tipo.setOBSOLETO(registros[i].getObsoleto());

						}

						if (accion.equals("I") && insertar) api.insertarRazonInteres(tipo);
						else
							if (accion.equals("A") || (accion.equals("I") && !insertar)) {
								tipo.setREFRAZONINT(tipos[0].getREFRAZONINT());
								api.modificarRazonInteres(tipo);
							} else if (accion.equals("B")) {

								tipos[0].setOBSOLETO("S");
								api.modificarRazonInteres(tipos[0]);
							}

					}
					break;
				}
				// Organism types follow the shared pattern. This branch's action fault says "EN EL
				// REGISTRO", not "EN REGISTRO" as in the other tables.
				case TrUtilWS.TABLA_TIPO_ORGANISMO: {

					for (int i = 0; i < registros.length; i++) {
						String accion = registros[i].getAccion();
						if (accion == null || (!accion.equals("I") && !accion.equals("A") && !accion.equals("B"))
								|| registros == null || registros.length == 0) throw TrUtilWS.generarFault(
								TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null,
								"ACCIÓN NO CORRECTA EN EL REGISTRO: " + i);

						boolean insertar = true;

						ClausulaWhere where = new ClausulaWhere();
						where.addExpresion(TrTipoOrganismo.CAMPO_CODWANDA, OperadorWhere.OP_LIKE, registros[i]
								.getCodigo());

						TrTipoOrganismo[] tipos = api.obtenerTipoOrganismo(null, where, null);

						if (tipos != null && tipos.length > 0 && accion.equals("I")) insertar = false;
						else
							if ((tipos == null || tipos.length == 0) && (accion.equals("A") || accion.equals("B")))
								throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO",
										null, "EL TIPO DE ORGANISMO: '" + registros[i].getCodigo()
												+ "' NO EXISTE");

						TrTipoOrganismo tipo = null;
						if (accion.equals("I") && insertar) tipo = new TrTipoOrganismo();
						else
							tipo = tipos[0];

						if (accion.equals("I") || accion.equals("A")) {

							tipo.setCODWANDA(registros[i].getCodigo());
							tipo.setDESCRIPCION(registros[i].getValor());
							tipo.setOBSOLETO(registros[i].getObsoleto());

						}

						if (accion.equals("I") && insertar) api.insertarTipoOrganismo(tipo);
						else
							if (accion.equals("A") || (accion.equals("I") && !insertar)) {
								tipo.setREFTIPOORG(tipos[0].getREFTIPOORG());
								api.modificarTipoOrganismo(tipo);
							} else if (accion.equals("B")) {

								tipos[0].setOBSOLETO("S");
								api.modificarTipoOrganismo(tipos[0]);
							}

					}
					break;
				}
				// Publication types use an equality search and a numeric CODWANDA, like component
				// types. Here a null code is not rejected: CODWANDA is simply left unchanged.
				case TrUtilWS.TABLA_TIPO_PUBLICACION: {

					for (int i = 0; i < registros.length; i++) {
						String accion = registros[i].getAccion();
						if (accion == null || (!accion.equals("I") && !accion.equals("A") && !accion.equals("B"))
								|| registros == null || registros.length == 0) throw TrUtilWS.generarFault(
								TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null,
								"ACCIÓN NO CORRECTA EN REGISTRO: " + i);

						boolean insertar = true;

						ClausulaWhere where = new ClausulaWhere();
						where.addExpresion(TrTipoPublicacion.CAMPO_CODWANDA, OperadorWhere.OP_IGUAL,
								registros[i].getCodigo());

						TrTipoPublicacion[] tipos = api.obtenerTipoPublicacion(null, where, null);

						if (tipos != null && tipos.length > 0 && accion.equals("I")) insertar = false;
						else
							if ((tipos == null || tipos.length == 0) && (accion.equals("A") || accion.equals("B")))
								throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO",
										null, "EL TIPO DE PUBLICACION: '" + registros[i].getCodigo()
												+ "' NO EXISTE");

						TrTipoPublicacion tipo = null;
						if (accion.equals("I") && insertar) tipo = new TrTipoPublicacion();
						else
							tipo = tipos[0];

						if (accion.equals("I") || accion.equals("A")) {

							// The same conversion as for component types: "3" gives 3, and
							// non-numeric text throws NumberFormatException into the catch.
							if (registros[i].getCodigo() != null) tipo.setCODWANDA(new Integer(registros[i]
									.getCodigo()));

							tipo.setDESCRIPCION(registros[i].getValor());
							tipo.setOBSOLETO(registros[i].getObsoleto());

						}

						if (accion.equals("I") && insertar) api.insertarTipoPublicacion(tipo);
						else
							if (accion.equals("A") || (accion.equals("I") && !insertar)) {
								tipo.setREFTIPOPUB(tipos[0].getREFTIPOPUB());
								api.modificarTipoPublicacion(tipo);
							} else if (accion.equals("B")) {

								tipos[0].setOBSOLETO("S");
								api.modificarTipoPublicacion(tipos[0]);
							}

					}
					break;
				}
			}

			// Reached only when every record succeeded and the table is supported. An empty batch
			// also closes here.
			api.cerrarSesion(true);
		} catch (Exception e) {
			// Validation faults raised above and any API or conversion error all end here, along
			// with the session, which may be null.
			TrUtilWS.capturarExcepcion(api, e);
		}
	}

	// ACTUALIZAR ORGANISMOS
	public void actualizarOrganismos(BusObject busObject, int pagina, int nPagina,
			RegistroOrganismo[] registros) throws AxisFault {

    // Kept outside the try so the catch can receive the session even when a record fails halfway
    // through the batch.
    TrAPIADM api = null;
        
		log.info("WANTRE_ActualizarOrganismos");
		log.info("Primitiva:" + busObject.getNombrePrimitiva());
		log.info("Usuario:" + busObject.getUsuario());

		// Declared before the loop and overwritten by each record's action.
		String accion = null;

		try {

			api = TrAPIADMFactory.crearAPIADM(perfil);

			// As in the code tables, a null registros throws at .length inside the try, and an
			// empty array processes nothing.
			for (int i = 0; i < registros.length; i++) {
				accion = registros[i].getAccion();
				if (accion == null || (!accion.equals("I") && !accion.equals("A") && !accion.equals("B"))
						|| registros == null || registros.length == 0) throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS,
						"ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null,
						"ACCIÓN NO CORRECTA EN EL REGISTRO: " + i);

				if (accion.equals("B")) {

				}

				boolean insertar = true;

				// Organisms are matched on CIWA through getIdOrganismo. The fault text for a
				// missing organism shows getCodigo, not the id that was searched.
				ClausulaWhere where = new ClausulaWhere();
				where.addExpresion(TrOrganismo.CAMPO_CIWA, OperadorWhere.OP_LIKE,
						registros[i].getIdOrganismo());

				TrOrganismo[] organismos = api.obtenerOrganismo(null, where, null);

				// Same decision as for the code tables: "I" on an existing CIWA updates, and "A"
				// or "B" on a missing one faults.
				if (organismos != null && organismos.length > 0 && accion.equals("I")) insertar = false;
				else
					if ((organismos == null || organismos.length == 0)
							&& (accion.equals("A") || accion.equals("B"))) throw TrUtilWS.generarFault(
							TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null,
							"EL ORGANISMO: '" + registros[i].getCodigo() + "' NO EXISTE");

				TrOrganismo organismo = null;
				// organismos[0] exists whenever this else runs, for the same reasons as in the
				// code-table cases.
				if (accion.equals("I") && insertar) organismo = new TrOrganismo();
				else
					organismo = organismos[0];

				if (accion.equals("I") || accion.equals("A")) {

					// Field mapping: the organism's name goes to DESCRIPCION and its acronym to
					// NOMBRE.
					organismo.setCIWA(registros[i].getIdOrganismo());
					organismo.setDESCRIPCION(registros[i].getNombre());
					organismo.setNOMBRE(registros[i].getAcronimo());

					TpoDate fechaA = null;
					TpoDate fechaB = null;

					// Each date is parsed by TrUtilWS.stringToDate only when present. On an
					// update, a missing date leaves the stored validity date as it was.
					if (registros[i].getFechaAlta() != null) {
						fechaA = TrUtilWS.stringToDate(registros[i].getFechaAlta());
						organismo.setFECHAINIVIG(fechaA.getDateVal());
					}

					if (registros[i].getFechaBaja() != null) {
						fechaB = TrUtilWS.stringToDate(registros[i].getFechaBaja());
						organismo.setFECHAFINVIG(fechaB.getDateVal());
					}

					// The incoming codigo is stored as IDARIES and the cif as IDENTIFICADOR.
					organismo.setIDARIES(registros[i].getCodigo());
					organismo.setIDENTIFICADOR(registros[i].getCif());

					// The parent is given by its CIWA and stored as its REFORGANISMO. An unknown
					// parent faults with both the parent id and this organism's code.
					if (registros[i].getIdOrganismoPadre() != null) {

						// Commits everything done so far in this session before the parent lookup,
						// so records handled earlier in the batch are already stored when this one
						// is processed.
						api.commit();
						ClausulaWhere whereP = new ClausulaWhere();
						whereP.addExpresion(TrOrganismo.CAMPO_CIWA, OperadorWhere.OP_LIKE, registros[i]
								.getIdOrganismoPadre());

						TrOrganismo[] padre = api.obtenerOrganismo(null, whereP, null);
						if (padre != null && padre.length > 0) organismo.setREFORGPADRE(padre[0]
								.getREFORGANISMO());
						else
							throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS,
									"ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null, "EL ORGANISMO PADRE: '"
											+ registros[i].getIdOrganismoPadre() + "' DEL ORGANISMO: '"
											+ registros[i].getCodigo() + "' NO ES CORRECTO");
					}

					// An optional type code is turned into REFTIPOORG. A code with no match faults
					// rather than leaving the type empty.
					if (registros[i].getTipo() != null) {
						ClausulaWhere whereT = new ClausulaWhere();
						whereT.addExpresion(TrTipoOrganismo.CAMPO_CODWANDA, OperadorWhere.OP_LIKE,
								registros[i].getTipo());

						TrTipoOrganismo[] tipo = api.obtenerTipoOrganismo(null, whereT, null);
						if (tipo != null && tipo.length > 0) organismo.setREFTIPOORG(tipo[0].getREFTIPOORG());
						else
							throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS,
									"ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null, "EL TIPO: '"
											+ registros[i].getTipo() + "' DEL ORGANISMO: '"
											+ registros[i].getCodigo() + "' NO ES CORRECTO");
					}
				}

				// On insert the parent and type references set above go in with the new row. On
				// update the stored REFORGANISMO is kept.
				if (accion.equals("I") && insertar) api.insertarOrganismo(organismo);
				else
					if (accion.equals("A") || (accion.equals("I") && !insertar)) {
						organismo.setREFORGANISMO(organismos[0].getREFORGANISMO());

						api.modificarOrganismo(organismo);
					} else if (accion.equals("B")) {

					}

			}

			// Closed only after the whole batch succeeds. A fault in a later record skips this
			// call and goes to the catch.
			api.cerrarSesion(true);
		} catch (Exception e) {
			TrUtilWS.capturarExcepcion(api, e);
		}

	}

	// ACTUALIZAR NORMATIVAS
	public void actualizarNormativas(BusObject busObject, int pagina, int nPagina,
			RegistroNormativa[] registros) throws AxisFault {

    TrAPIADM api = null;
        
		log.info("WANTRE_ActualizarNormativas");
		log.info("Primitiva:" + busObject.getNombrePrimitiva());
		log.info("Usuario:" + busObject.getUsuario());

		String accion = null;

		try {

			api = TrAPIADMFactory.crearAPIADM(perfil);

			for (int i = 0; i < registros.length; i++) {

				accion = registros[i].getAccion();
				if (accion == null || (!accion.equals("I") && !accion.equals("A") && !accion.equals("B"))
						|| registros == null || registros.length == 0) throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS,
						"ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null,
						"ACCIÓN NO CORRECTA EN EL REGISTRO: " + i);

				if (accion.equals("B")) {

				}

				boolean insertar = true;
				// Per-record state: the key of a scope to delete, and a flag set only in the
				// update path below.
				TpoPK ambitoPK = null;
				boolean eliminarAmbito = false;

				ClausulaWhere where = new ClausulaWhere();
				where.addExpresion(TrNormativa.CAMPO_CODWANDA, OperadorWhere.OP_LIKE, registros[i]
						.getIdNormativa());

				// Regulations are matched on CODWANDA through getIdNormativa.
				TrNormativa[] normativas = api.obtenerNormativa(null, where, null);

				if (normativas != null && normativas.length > 0 && accion.equals("I")) insertar = false;
				else
					if ((normativas == null || normativas.length == 0)
							&& (accion.equals("A") || accion.equals("B"))) throw TrUtilWS.generarFault(
							TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null,
							"LA NORMATIVA: '" + registros[i].getIdNormativa() + "' NO EXISTE");

				TrNormativa normativa = null;
				// normativas[0] exists in the else for the same reasons as in the other entities.
				if (accion.equals("I") && insertar) normativa = new TrNormativa();
				else
					normativa = normativas[0];

				if (accion.equals("I") || accion.equals("A")) {

					// The year goes through string concatenation before parsing. Example: 2005
					// becomes "2005" and then 2005; text that is not a number throws
					// NumberFormatException into the catch.
					normativa.setANYO(new Integer("" + registros[i].getAnyo()));
					normativa.setCODWANDA(registros[i].getIdNormativa());
					normativa.setDESCNORMATIVA(registros[i].getDescripcion());
					TpoDate fechaP = null;
					TpoDate fechaV = null;

					// Publication and in-force dates are set only when sent, so an update without
					// them keeps the stored dates.
					if (registros[i].getFechaPublicacion() != null) {
						fechaP = TrUtilWS.stringToDate(registros[i].getFechaPublicacion());
						normativa.setFECHAPUBLI(fechaP.getDateVal());
					}
					if (registros[i].getFechaVigor() != null) {
						fechaV = TrUtilWS.stringToDate(registros[i].getFechaVigor());
						normativa.setFECHAVIGOR(fechaV.getDateVal());
					}
					// number and publication number are converted to Long with no null check here.
					normativa.setNUMERO(new Long(registros[i].getNumero()));
					normativa.setNUMPUBLI(new Long(registros[i].getNumeroPublicacion()));
					normativa.setTITULO(registros[i].getTitulo());

					// The scope is optional and matched by its code. When no match exists, a new
					// scope is created with the code as both code and description, OBSOLETO "N",
					// and committed at once, so it stays even if this record later fails.
					if (registros[i].getAmbito() != null) {
						ClausulaWhere whereP = new ClausulaWhere();
						whereP.addExpresion(TrAmbitoLey.CAMPO_CODWANDA, OperadorWhere.OP_LIKE, registros[i]
								.getAmbito());

						TrAmbitoLey[] ambito = api.obtenerAmbitoLey(null, whereP, null);
						if (ambito != null && ambito.length > 0) normativa.setREFAMBITOLEY(ambito[0]
								.getREFAMBITOLEY());
						else {
							TrAmbitoLey ambitoAux = new TrAmbitoLey();
							ambitoAux.setCODWANDA(registros[i].getAmbito());
							ambitoAux.setDESCRIPCION(registros[i].getAmbito());
							ambitoAux.setOBSOLETO("N");
							TpoPK ambitoAuxPK = api.insertarAmbitoLey(ambitoAux);
							api.commit();
							normativa.setREFAMBITOLEY(ambitoAuxPK);
						}
						// Runs only for "A" and only when the scope found has a CODWANDA different
						// from the text sent. It then counts the regulations that point to that
						// scope.
						if (accion.equals("A") && ambito != null && ambito.length > 0 && !ambito[0].getCODWANDA().equals(registros[i].getAmbito())) {
							ClausulaWhere whereN = new ClausulaWhere();
							whereN.addExpresion(TrNormativa.CAMPO_REFAMBITOLEY, OperadorWhere.OP_IGUAL,
									ambito[0].getREFAMBITOLEY().toString());

							TrNormativa[] nor = api.obtenerNormativa(null, whereN, null);
							// The scope is marked for deletion only when more than one regulation
							// references it. Example: three regulations share scope key 7, so
							// ambitoPK=7 and eliminarAmbito=true.
							if (nor != null && nor.length > 1) {
								ambitoPK = ambito[0].getREFAMBITOLEY();
								eliminarAmbito = true;
							}
						}
					}

					// The regulation type is optional, but a code that is sent must exist,
					// otherwise the record faults.
					if (registros[i].getTipo() != null) {
						ClausulaWhere whereT = new ClausulaWhere();
						whereT.addExpresion(TrTipoNormativa.CAMPO_CODWANDA, OperadorWhere.OP_LIKE,
								registros[i].getTipo());

						TrTipoNormativa[] tipo = api.obtenerTipoNormativa(null, whereT, null);
						if (tipo != null && tipo.length > 0) normativa.setREFTIPONORMA(tipo[0].getREFTIPONORM());
						else
							throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS,
									"ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null, "EL TIPO DE NORMATIVA: '"
											+ registros[i].getTipo() + "' DE LA NORMATIVA: '"
											+ registros[i].getIdNormativa() + "' NO ES CORRECTO");

					}

					// The publication type is always required. The value is turned into text by
					// concatenation and searched with an equality match, and no match raises a
					// fault.
					ClausulaWhere whereT = new ClausulaWhere();
					whereT.addExpresion(TrTipoPublicacion.CAMPO_CODWANDA, OperadorWhere.OP_IGUAL, "" 
							+ registros[i].getTipoPublicacion());

					TrTipoPublicacion[] tipo = api.obtenerTipoPublicacion(null, whereT, null);
					if (tipo != null && tipo.length > 0) normativa.setREFTIPOPUBLI(tipo[0].getREFTIPOPUB());
					else
						throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS,
								"ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null, "EL TIPO DE PUBLICACION: '"
										+ registros[i].getTipoPublicacion() + "' DE LA NORMATIVA: '"
										+ registros[i].getIdNormativa() + "' NO ES CORRECTO");

				}

				// Only the insert path runs without a commit here. Its changes are committed by
				// later commit calls or by cerrarSesion(true).
				if (accion.equals("I") && insertar) api.insertarNormativa(normativa);
				else
					if (accion.equals("A") || (accion.equals("I") && !insertar)) {
						// The stored key is kept, so the update replaces the existing regulation
						// row rather than creating a new one.
						normativa.setREFNORMATIVA(normativas[0].getREFNORMATIVA());

						api.modificarNormativa(normativa);
						// The regulation update is committed before the scope marked above is
						// deleted.
						api.commit();
						if(eliminarAmbito) api.eliminarAmbitoLey(ambitoPK);
					} else
						if (accion.equals("B")) {

						}
			}

			// Reached only when every regulation was processed without error.
			api.cerrarSesion(true);
		} catch (Exception e) {
			// As in the other methods, every failure is handed with the session to
			// capturarExcepcion.
			TrUtilWS.capturarExcepcion(api, e);
		}

	}
}
