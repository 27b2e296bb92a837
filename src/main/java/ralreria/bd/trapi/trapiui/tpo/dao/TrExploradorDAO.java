/*
 * Lists expedientes in their open phases by building one SQL query, running it and turning each
 * row into a TrExplorador or TrExploradorSimple. The ten-argument explorarExpedientes turns simple
 * flags and a sort code into ClausulaWhere and ClausulaOrderBy objects and hands them on, as does
 * the five-argument form with versionAnterior false. The six-argument form varies its select list,
 * FROM list and joins with the exclusion flags and with the interested-person filters, binds every
 * placeholder in the order it appears in the text, and maps the rows. explorarExpedientesSimple
 * runs a lighter variant of the same joins. Every method uses only the Conexion, Log and API user
 * fixed by the constructor.
 */
package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.TipoCampo;
import ralreria.bd.sql.ClausulaExclusion;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.GeneradorOrderBy;
import ralreria.bd.sql.GeneradorWhere;
import ralreria.bd.sql.OperadorOrderBy;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.sql.ParametroWhere;
import ralreria.bd.tpo.TpoDate;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.trapiui.tpo.TrExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrExplorador;
import ralreria.bd.trapi.trapiui.tpo.TrExploradorSimple;
import ralreria.bd.trapi.trapiui.tpo.TrFase;
import ralreria.bd.trapi.trapiui.tpo.TrMetafase;
import ralreria.bd.trapi.trapiui.tpo.TrOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrSistema;
import ralreria.bd.trapi.trapiui.tpo.TrTipoExpediente;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TpoFecha;
import ralreria.util.TrUtil;

/**
 * <p>
 * Título: TrExploradorDAO
 * </p>
 * <p>
 * Descripción: Dao con las consultas necesarias para explorar los expedientes
 * </p>
 */
public class TrExploradorDAO implements Serializable {
    private static final long serialVersionUID = -4629852874158660353L;

    // Conexión a la BBDD
    private Conexion conexion = null;

    // Log
    private final Log log;

    // usuario de la API que esté leyendo los datos
    private String usuarioAPI = null;

    /**
     * Constructor de la clase DAO del explorador
     */
    public TrExploradorDAO(Conexion conexion, String usuarioApi) {
        // The logger takes the runtime class name. A null conexion is accepted here and rejected
        // only when a query runs. usuarioApi is read only by the ten-argument explorarExpedientes,
        // which passes it as the user for every user-dependent placeholder.
        this.log = new Log(this.getClass().getName());
        this.conexion = conexion;
        this.usuarioAPI = usuarioApi;
    }

    /**
     * Ejecuta la consulta para explorar los expedientes
     *
     * @param idSistema
     *            sistema al que pertenece el expediente
     * @param idTipoExpte
     *            el tipo de expediente
     * @param idDefProc
     *            la definicion de procedimiento
     * @param fechaAltaIni
     *            la fecha de alta
     * @param fechaAltaFin
     *            la fecha de alta
     * @param soloVigentes
     *            si hay que mostrar la información de los expedientes de
     *            tipos de expedientes y definiciones de procedimientos
     *            vigentes.
     * @param ordenarPor
     *            ordenar por la leyenda del tipo de expediente o por
     *            función
     * @param pendientes
     *            si queremos que nos explore expedientes pendientes
     * @param caducados
     *            si queremos que nos explore expedientes caducados
     * @param reservados
     *            si queremos que nos explore expedientes reservados
     * @return TrExplorador[] los expedientes satisfacen el criterio de
     *         búsqueda
     * @throws TrException
     *             TrException
     */
    public final TrExplorador[] explorarExpedientes(TpoPK idSistema, TpoPK idTipoExpte, TpoPK idDefProc,
            TpoDate fechaAltaIni, TpoDate fechaAltaFin, String soloVigentes, String ordenarPor, String pendientes,
            String caducados, String reservados) throws TrException {

        // Without this default, a null sort code would make the equalsIgnoreCase calls below throw
        // NullPointerException, because they are called on ordenarPor itself.
        if (ordenarPor == null) {
            ordenarPor = "T";
        }

        // Each filter is added only when its argument and its wrapped value are both non-null, so
        // passing nulls everywhere leaves only the fixed conditions. idSistema is not put here,
        // because the delegate appends its own F.STMA_X_STMA placeholder.
        ClausulaWhere where = new ClausulaWhere();
        // The condition value is the PK's toString() form, not its BigDecimal, and the same holds
        // for the procedure filter below.
        if ((idTipoExpte != null) && (idTipoExpte.getPkVal() != null)) {
            where.addExpresion(TrExplorador.CAMPO_REFTIPOEXP, OperadorWhere.OP_IGUAL, idTipoExpte.toString());
        }
        if ((idDefProc != null) && (idDefProc.getPkVal() != null)) {
            where.addExpresion(TrExplorador.CAMPO_REFDEFPROC, OperadorWhere.OP_IGUAL, idDefProc.toString());
        }
        // Each date bound is added on its own, so giving only fechaAltaIni leaves the upper side
        // open. Both comparisons include their limit (greater-or-equal and less-or-equal).
        if ((fechaAltaIni != null) && (fechaAltaIni.getDateVal() != null)) {
            where.addExpresionFecha(TrExplorador.CAMPO_FECHAALTA, OperadorWhere.OP_MAYOR_IGUAL, new TpoFecha(fechaAltaIni
                    .getDateVal()));
        }
        if ((fechaAltaFin != null) && (fechaAltaFin.getDateVal() != null)) {
            where.addExpresionFecha(TrExplorador.CAMPO_FECHAALTA, OperadorWhere.OP_MENOR_IGUAL, new TpoFecha(fechaAltaFin
                    .getDateVal()));
        }

        // Only "S" or "s" adds the condition. Null, empty, "N" or any other text leaves the filter
        // off, so this flag cannot ask for only the non-vigent rows.
        if ((soloVigentes != null) && (!soloVigentes.equals("")) && (soloVigentes.equalsIgnoreCase("S"))) {
            where.addExpresion(TrExplorador.CAMPO_VIGENTETIPOEXP, OperadorWhere.OP_IGUAL, "S");
        }

        // As with soloVigentes, only "S"/"s" restricts the result to rows the query marks
        // PENDIENTES = 'S'.
        if ((pendientes != null) && (!pendientes.equals("")) && (pendientes.equalsIgnoreCase("S"))) {
            where.addExpresion(TrExplorador.CAMPO_PENDIENTES, OperadorWhere.OP_IGUAL, "S");
        }

        // Only "S"/"s" keeps rows whose grouped expiry flag is 'S'.
        if ((caducados != null) && (!caducados.equals("")) && (caducados.equalsIgnoreCase("S"))) {
            where.addExpresion(TrExplorador.CAMPO_CADUCADOS, OperadorWhere.OP_IGUAL, "S");
        }

        // Besides filtering, this puts CAMPO_RESERVADOS into the generated WHERE text. The
        // delegate searches for that field name in the text and inserts the user as an extra
        // parameter.
        if ((reservados != null) && (!reservados.equals("")) && (reservados.equalsIgnoreCase("S"))) {

            where.addExpresion(TrExplorador.CAMPO_RESERVADOS, OperadorWhere.OP_IGUAL, "S");
        }

        // The system code always sorts first, and F_ALTA then NUMEXP always sort last. The sort
        // code only picks the keys in between.
        ClausulaOrderBy orderBy = new ClausulaOrderBy();
        orderBy.addExpresion(TrExplorador.CAMPO_CODSTMA, OperadorOrderBy.ASCENDENTE);
        // "T", also the default, sorts by type abbreviation, procedure abbreviation, then
        // metaphase and phase names.
        if (ordenarPor.equalsIgnoreCase("T")) {
            orderBy.addExpresion(TrExplorador.CAMPO_ABREVTIPOEXP, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_ABREVDEFPROC, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_NOMBREMETAFASE, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_NOMBREFASE, OperadorOrderBy.ASCENDENTE);
        } else if (ordenarPor.equalsIgnoreCase("E")) {
            // "E" puts the metaphase and phase names before the type and procedure abbreviations.
            orderBy.addExpresion(TrExplorador.CAMPO_NOMBREMETAFASE, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_NOMBREFASE, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_ABREVTIPOEXP, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_ABREVDEFPROC, OperadorOrderBy.ASCENDENTE);
        } else if (ordenarPor.equalsIgnoreCase("TEX")) {
            // "TEX" uses the type abbreviation and state names only, with no procedure key.
            orderBy.addExpresion(TrExplorador.CAMPO_ABREVTIPOEXP, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_NOMBREMETAFASE, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_NOMBREFASE, OperadorOrderBy.ASCENDENTE);
        } else if (ordenarPor.equalsIgnoreCase("TEV")) {
            // "TEV" uses the procedure abbreviation and state names only, with no type key.
            orderBy.addExpresion(TrExplorador.CAMPO_ABREVDEFPROC, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_NOMBREMETAFASE, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_NOMBREFASE, OperadorOrderBy.ASCENDENTE);
        } else if (ordenarPor.equalsIgnoreCase("EEX")) {
            // "EEX" puts the state names first and then the type. The procedure is not sorted.
            orderBy.addExpresion(TrExplorador.CAMPO_NOMBREMETAFASE, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_NOMBREFASE, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_ABREVTIPOEXP, OperadorOrderBy.ASCENDENTE);
        } else if (ordenarPor.equalsIgnoreCase("EEV")) {
            // "EEV" puts the state names first and then the procedure. The type is not sorted.
            orderBy.addExpresion(TrExplorador.CAMPO_NOMBREMETAFASE, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_NOMBREFASE, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_ABREVDEFPROC, OperadorOrderBy.ASCENDENTE);
        } else if (ordenarPor.equalsIgnoreCase("TO")) {
            // "TO" is like "T", but orders metaphases and phases by their N_ORDEN columns first,
            // with the names only breaking ties.
            orderBy.addExpresion(TrExplorador.CAMPO_ABREVTIPOEXP, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_ABREVDEFPROC, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_ORDENMETAFASE, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_NOMBREMETAFASE, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_ORDENFASE, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_NOMBREFASE, OperadorOrderBy.ASCENDENTE);
        } else if (ordenarPor.equalsIgnoreCase("EO")) {
            // "EO" orders by metaphase and phase order and names before type and procedure. An
            // unrecognised code adds no middle keys, so rows sort by system, registration date and
            // number only.
            orderBy.addExpresion(TrExplorador.CAMPO_ORDENMETAFASE, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_NOMBREMETAFASE, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_ORDENFASE, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_NOMBREFASE, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_ABREVTIPOEXP, OperadorOrderBy.ASCENDENTE);
            orderBy.addExpresion(TrExplorador.CAMPO_ABREVDEFPROC, OperadorOrderBy.ASCENDENTE);
        }

        // These final keys make the order of rows inside a group depend on registration date and
        // then number.
        orderBy.addExpresion(TrExplorador.CAMPO_FECHAALTA, OperadorOrderBy.ASCENDENTE);
        orderBy.addExpresion(TrExplorador.CAMPO_NUMEXP, OperadorOrderBy.ASCENDENTE);
        // Passes the API user, no exclusions and versionAnterior true, so the type and procedure
        // descriptions come back with their abbreviation appended in brackets.
        return explorarExpedientes(idSistema, this.usuarioAPI, where, orderBy, null, true);
    }

    /**
     * Ejecuta la consulta para explorar los expedientes La consulta puede
     * sufrir algún cambio con los distintos parámetros que se le pasan como
     * argumentos
     *
     * @param idSistema
     *            sistema al que pertenece el expediente
     * @param usuario
     *            el usuario firmante solicitante del explorador
     * @param where
     *            la query de búsqueda
     * @param orderBy
     *            ordenación de la salida
     * @param exclusiones
     *            exclusiones a la consulta
     * @param versionAnterior
     *            <code>boolean</code> para añadir la abreviatura a las
     *            descripciones del tipo de expediente y del procedimiento
     * @return TrExplorador[] los expedientes satisfacen el criterio de
     *         búsqueda
     * @throws TrException
     *             TrException
     */
    public final TrExplorador[] explorarExpedientes(TpoPK idSistema, String usuario, ClausulaWhere where,
            ClausulaOrderBy orderBy, ClausulaExclusion exclusiones, boolean versionAnterior) throws TrException {

        // This runs before the try, so no statement or result set exists yet and the finally block
        // is not reached on this path.
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        TrExplorador[] datosExplorador = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Rows are collected in a list because their count is unknown until the cursor is
        // exhausted. The list is copied into an array at the end.
        ArrayList lstExplor = new ArrayList();

        String strWhere = "";
        String strOrderBy = "";
        if (this.log.isInfoEnabled()) {
            this.log.info("Entrando en explorarExpediente()");
        }

        try {
            // Start of the elapsed-time measurements written to the debug log before and after
            // executeQuery and after the fetch loop.
            long horaEntrada = System.currentTimeMillis();
            Connection conn = this.conexion.getConexion();
            // generarWhere fills this list with the values of its placeholders, in text order. The
            // list is bound in one call after all fixed placeholders that come earlier in the
            // statement.
            ArrayList listaParametros = new ArrayList();

            // Genera la cláusula WHERE
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            // The user of the reserved field's CASE takes its own placeholder, which comes before
            // the value compared with it.
            int posReservados = strWhere.indexOf(TrExplorador.CAMPO_RESERVADOS.getNombreCampo());
            // Counting the '?' that come before the field name gives the list index at which the
            // user must go. For example, if the text before the name holds two placeholders,
            // replaceAll strips every other character and leaves "??", which has length 2. The
            // user is then inserted at index 2 and later values shift up by one. indexOf finds
            // only the first occurrence of the name.
            if (posReservados >= 0) {
                listaParametros.add(strWhere.substring(0, posReservados).replaceAll("[^?]", "").length(),
                        new ParametroWhere(TipoCampo.TIPO_VARCHAR2, usuario));
            }

            // Genera la cláusula ORDER BY
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

            // Indica si se excluye la búsqueda por caducidades
            boolean exclCaducidades = false;
            // Indica si se excluye la búsqueda por fases pendientes
            boolean exclPendiente = false;
            // Indica si se excluye la búsqueda por participación en el
            // expediente
            boolean exclParticipa = false;
            // Indica si se excluye la búsqueda por asignación de usuarios
            boolean exclAsignado = false;

            // Indica si se excluye la selección campo SISTEMA
            boolean exclSistema = false;
            // Indica si se excluye la selección campos TIPEXP, ABREV_TIPEXP
            boolean exclTipoExpediente = false;
            // Indica si se excluye la selección campos TIPEVO, ABREV_PROC
            boolean exclDefProcedimiento = false;
            // Indica si se excluye la selección campos METAFASE,
            // DESC_METAFASE, ORDEN_METAFASE
            boolean exclMetafase = false;

            // All flags default to false, so a null ClausulaExclusion or a null list gives the
            // full query. Membership is tested with List.contains, which means equals against the
            // EXCL_ constants.
            if (exclusiones != null && exclusiones.getExclusiones() != null) {
                List lstExcl = exclusiones.getExclusiones();
                exclCaducidades = lstExcl.contains(TrExplorador.EXCL_CADUCIDADES);
                exclPendiente = lstExcl.contains(TrExplorador.EXCL_PENDIENTE);
                exclParticipa = lstExcl.contains(TrExplorador.EXCL_PARTICIPA);
                exclAsignado = lstExcl.contains(TrExplorador.EXCL_ASIGNADO);

                exclSistema = lstExcl.contains(TrExplorador.EXCL_SISTEMA);
                exclTipoExpediente = lstExcl.contains(TrExplorador.EXCL_TIPOEXPEDIENTE);
                exclDefProcedimiento = lstExcl.contains(TrExplorador.EXCL_DEFPROCEDIMIENTO);
                exclMetafase = lstExcl.contains(TrExplorador.EXCL_METAFASE);

            }

            // Flag que indica cuándo se utilizará toda la info relacionada con
            // el interesado
            boolean tieneFiltrosInteresado = false;
            // Any one of these filters switches on the INTE derived table and its join condition
            // further down. With none of them present, the interested-person tables are not read
            // at all.
            if (where != null && (where.contieneCampo(TrExplorador.FILTRO_NUMIDENT_INTE)
                    || where.contieneCampo(TrExplorador.FILTRO_NOMBRE_INTE)
                    || where.contieneCampo(TrExplorador.FILTRO_APELLIDO1_INTE)
                    || where.contieneCampo(TrExplorador.FILTRO_APELLIDO2_INTE)
                    || where.contieneCampo(TrExplorador.FILTRO_CIWA_INTE)
                    || where.contieneCampo(TrExplorador.FILTRO_COMENTARIOS_INTE)
                    || where.contieneCampo(TrExplorador.FILTRO_ANAGRAMAFISCAL_INTE)
                    || where.contieneCampo(TrExplorador.FILTRO_OBSERVACIONES_INTE)
                    || where.contieneCampo(TrExplorador.FILTRO_ABREVIATURA_RAZON)
                    || where.contieneCampo(TrExplorador.FILTRO_CODWANDA_RAZON))) {
                tieneFiltrosInteresado = true;
            }

            // Construimos la query de búsqueda.
            StringBuffer query = new StringBuffer("SELECT ");
            // REF_STMA and the other reference columns come from F and CEXP, which are always in
            // FROM, so they are selected in every variant. Each excluded block emits NULL under
            // the same alias, so the mapping loop reads identical column names whatever is
            // excluded.
            query.append(" F.STMA_X_STMA as REF_STMA,");
            if (!exclSistema) {
                query.append(" S.C_SISTEMA as SISTEMA,");
                query.append(" S.D_SISTEMA,");
            } else {
                query.append(" NULL as SISTEMA,");
                query.append(" NULL as D_SISTEMA,");
            }

            // The type reference stays available even when its descriptive columns are excluded.
            query.append(" CEXP.VEFL_X_TIEX  as REF_TIPEXP,");
            if (!exclTipoExpediente) {
                query.append(" TE.D_DESCRIPCION as TIPEXP,");
                query.append(" TE.C_ABREVIATURA as ABREV_TIPEXP,");
                query.append(" TE.L_VIGENTE as VIG_TEXP,");
            } else {
                query.append(" NULL as TIPEXP,");
                query.append(" NULL as ABREV_TIPEXP,");
                query.append(" NULL as VIG_TEXP,");
            }

            // The procedure reference is likewise always selected from CEXP.
            query.append(" CEXP.VEFL_X_TIEV as REF_TIPEVO,");
            if (!exclDefProcedimiento) {
                query.append(" TEV.D_DESCRIPCION as TIPEVO,");
                query.append(" TEV.C_ABREVIATURA as ABREV_PROC,");
                query.append(" TEV.L_VIGENTE as VIG_PROC,");
            } else {
                query.append(" NULL as TIPEVO,");
                query.append(" NULL as ABREV_PROC,");
                query.append(" NULL as VIG_PROC,");
            }

            // These expediente and phase columns come from E and F, which no exclusion removes.
            query.append(" CEXP.EXPE_X_EXPE as REF_EXP,");
            query.append(" ALTA.F_ALTA,");
            query.append(" E.T_NUM_EXP,");
            query.append(" E.T_TITULO_EXP,");
            query.append(" E.T_OBSERVACIONES,");
            query.append(" E.UORG_X_UORG,");
            query.append(" E.UORG_X_UORG_ENVIA,");
            query.append(" E.L_INFORMADO,");
            query.append(" E.T_URL_WANDA,");
            query.append(" E.F_ARCHIVO,");
            query.append(" E.COMP_X_COMP,");
            query.append(" E.USUA_C_USUARIO as USUPROPEXP,");
            query.append(" F.X_FASE as REF_FASE,");
            query.append(" F.C_NOMBRE as FASE,");
            query.append(" F.D_DESCRIPCION as DESC_FASE,");
            query.append(" F.T_AUXILIAR,");
            query.append(" F.N_ORDEN as ORDEN_FASE,");
            query.append(" F.TIEV_X_TIEV as REF_PROC_REUT,");
            query.append(" F.META_X_META as REF_META,");

            // M is dropped from FROM and from its join when the metaphase is excluded, so these
            // columns must become NULL as well.
            if (!exclMetafase) {
                query.append(" M.C_NOMBRE as METAFASE,");
                query.append(" M.D_DESCRIPCION as DESC_METAFASE,");
                query.append(" M.N_ORDEN as ORDEN_METAFASE,");
            } else {
                query.append(" NULL as METAFASE,");
                query.append(" NULL as DESC_METAFASE,");
                query.append(" NULL as ORDEN_METAFASE,");
            }

            // With the PNDT left join, a row that has no matching permission pair gets NULL in
            // X_FASE and X_TIEV. The comparisons are then not true and the ELSE gives 'N'. Because
            // the join's ON already requires both columns to be equal, a matched row yields 'S'.
            if (!exclPendiente) {
                query.append(" CASE WHEN EF.FASE_X_FASE = PNDT.X_FASE THEN ");
                query.append(" (CASE WHEN EF.TIEV_X_TIEV = PNDT.X_TIEV THEN 'S'");
                query.append(" ELSE 'N' END)");
                query.append(" ELSE 'N' END as PENDIENTES,");
            } else {
                query.append(" NULL as PENDIENTES,");
            }

            // An expediente with no active limits has no CADUEXP row, so CADUCADO is NULL and is
            // reported as 'N'. Otherwise the grouped flag is used as it is.
            if (!exclCaducidades) {
                query.append(" CASE WHEN CADUEXP.CADUCADO IS NULL THEN 'N' ELSE ");
                query.append(" CADUEXP.CADUCADO ");
                query.append(" END as CADUCADOS,");
                query.append(" CADUEXP.F_CADUCIDAD,");
            } else {
                query.append("NULL as CADUCADOS,");
                query.append("NULL as F_CADUCIDAD,");
            }

            // This is the first '?' in the statement text, which is why the user is bound at
            // position 1 before anything else. The row reads 'S' when the open phase entry is
            // blocked by exactly this user.
            query.append(" CASE WHEN EF.USUA_C_USUA_BLQ = ? THEN 'S' ELSE 'N' END as RESERVADOS,");

            query.append(" EF.TIEV_X_TIEV as REFDEFPROCEXPFASE,");
            query.append(" EF.USUA_C_USUA_BLQ as USU_RESERVA,");

            // PARTICIPA is 'S' when the left-joined PARTICIPA set contains the expediente, and 'N'
            // when the join found nothing.
            if (!exclParticipa) {
                query.append(" CASE WHEN PARTICIPA.EXPE_X_EXPE IS NULL THEN 'N' ELSE 'S' END as PARTICIPA,");
            } else {
                query.append(" NULL as PARTICIPA,");
            }

            // ASIGNADO follows the same presence test against the ASIGNA derived table.
            if (!exclAsignado) {
                query.append(" CASE WHEN ASIGNA.EXPE_X_EXPE IS NULL THEN 'N' ELSE 'S' END as ASIGNADO, ");
            } else {
                query.append(" NULL as ASIGNADO,");
            }

            // The last select item has no trailing comma, because FROM comes next.
            query.append(" CEXP.USUA_C_USUARIO as USU_ASOCIA,");
            query.append(" CEXP.F_ASOCIACION as F_ASOCIA,");
            query.append(" CEXP.T_OBSERVACIONES as OBS_ASOCIA");
            query.append(" FROM ");

            // Each table is dropped from FROM exactly when its columns were replaced by NULL
            // above, and its join conditions below are guarded by the same flag. Keep all three
            // places in step when changing an exclusion.
            if (!exclSistema) {
                query.append(" GN_SISTEMAS S,");
            }
            if (!exclTipoExpediente) {
                query.append(" TR_TIPOS_EXPEDIENTES TE,");
            }
            if (!exclDefProcedimiento) {
                query.append(" TR_TIPOS_EVOLUCIONES TEV,");
            }

            // E is the last comma-separated item before the ANSI joins, because their ON clauses
            // refer to E.X_EXPE.
            query.append(" TR_CAMBIOS_EVOLEXPS CEXP,");
            query.append(" TR_EXPEDIENTES E");

            // The user counts as participating when they appear in phase entries, documents or
            // tasks. UNION removes duplicate ids, so each expediente matches at most one row and
            // the join adds no extra rows. Its three placeholders are bound right after the first
            // one.
            if (!exclParticipa) {
                query.append(" LEFT OUTER JOIN");
                query.append(" (SELECT EXPE_X_EXPE");
                query.append(" FROM TR_EXPEDIENTES_EN_FASE");
                query.append(" WHERE USUA_C_USUARIO = ?");
                query.append(" UNION SELECT EXPE_X_EXPE");
                query.append(" FROM TR_DOCUMENTOS_EXPEDIENTES");
                query.append(" WHERE USUA_C_USUARIO = ?");
                query.append(" UNION SELECT EXPE_X_EXPE");
                query.append(" FROM TR_TAREAS_EXPEDIENTE");
                query.append(" WHERE USUA_C_USUARIO = ?) PARTICIPA");
                query.append(" ON E.X_EXPE = PARTICIPA.EXPE_X_EXPE");
            }
            // An assignment counts when it is current at the moment of the query: F_ALTA at or
            // before now, and F_BAJA null or at or after now. For example, an assignment with alta
            // yesterday and baja tomorrow gives 'S', while one with baja yesterday gives 'N'.
            // DISTINCT keeps one row per expediente.
            if (!exclAsignado) {
                query.append(" LEFT OUTER JOIN");
                query.append(" (SELECT DISTINCT EXPE_X_EXPE");
                query.append(" FROM TR_USUARIOS_ASIGNADOS");
                query.append(" WHERE USUA_C_USUARIO = ?");
                query.append(" AND F_ALTA <= ?");
                query.append(" AND (F_BAJA >= ? OR F_BAJA IS NULL)) ASIGNA");
                query.append(" ON E.X_EXPE = ASIGNA.EXPE_X_EXPE ");
            }

            // The leading comma resumes the comma-separated FROM list after the chain of joins
            // attached to E.
            query.append(" ,TR_FASES F,");
            if (!exclMetafase) {
                query.append(" TR_METAFASES M,");
            }

            // The earliest association date of each expediente across all its evolution changes is
            // reported as F_ALTA.
            query.append(" (SELECT CEXP2.EXPE_X_EXPE, MIN(CEXP2.F_ASOCIACION)");
            query.append(" as F_ALTA");
            query.append(" FROM TR_CAMBIOS_EVOLEXPS CEXP2");
            query.append(" GROUP BY CEXP2.EXPE_X_EXPE) ALTA,");

            // Only phase entries still open (F_SALIDA null) are kept. An expediente open in two
            // phases therefore yields two result rows.
            query.append(" (SELECT DISTINCT TIEV_X_TIEV,FASE_X_FASE,EXPE_X_EXPE,USUA_C_USUA_BLQ");
            query.append(" FROM TR_EXPEDIENTES_EN_FASE WHERE F_SALIDA IS NULL) EF");

            // This join must follow EF directly, because its ON clause refers to EF. Its four
            // placeholders all receive the same current timestamp.
            if (!exclCaducidades) {
                query.append(" LEFT OUTER JOIN");
                // MAX(CAD) works because 'S' sorts after 'N': one active limit already passed plus
                // one in the future gives 'S'. MIN ignores NULL limits, so F_CADUCIDAD is the
                // earliest non-null limit, whether passed or not.
                query.append(" (SELECT EXPE_X_EXPE,MIN(F_LIMITE) as F_CADUCIDAD, MAX(CAD) as CADUCADO");
                query.append(" FROM");
                // The first two branches cover active expediente-level limits, split into those
                // already passed and those still ahead or without a date.
                query.append(" (SELECT CE.EXPE_X_EXPE,CE.F_LIMITE,'S' as CAD ");
                query.append(" FROM TR_CADUCIDADES_EXPS CE");
                query.append(" WHERE CE.F_LIMITE IS NOT NULL");
                query.append(" AND CE.L_ACTIVA='S'");
                query.append(" AND  CE.F_LIMITE < ?");
                query.append(" UNION");
                query.append(" SELECT CE.EXPE_X_EXPE,CE.F_LIMITE,'N' as CAD");
                query.append(" FROM TR_CADUCIDADES_EXPS CE");
                query.append(" WHERE CE.L_ACTIVA='S'");
                query.append(" AND  ((CE.F_LIMITE >= ?) OR (CE.F_LIMITE IS NULL))");
                query.append(" UNION");
                // The last two branches do the same for limits set on open phase entries.
                query.append(" SELECT EEF.EXPE_X_EXPE,EEF.F_LIMITE,'S' as CAD");
                query.append(" FROM TR_EXPEDIENTES_EN_FASE EEF");
                query.append(" WHERE EEF.F_LIMITE IS NOT NULL");
                query.append(" AND F_SALIDA IS NULL");
                query.append(" AND EEF.F_LIMITE < ?");
                query.append(" UNION");
                query.append(" SELECT EEF.EXPE_X_EXPE,EEF.F_LIMITE,'N' as CAD");
                query.append(" FROM TR_EXPEDIENTES_EN_FASE EEF");
                query.append(" WHERE F_SALIDA IS NULL");
                query.append(" AND ((EEF.F_LIMITE >= ?) OR (EEF.F_LIMITE IS NULL)) ) C");
                query.append(" GROUP BY EXPE_X_EXPE ) CADUEXP");
                query.append(" ON EF.EXPE_X_EXPE = CADUEXP.EXPE_X_EXPE");
            }

            // PNDT holds the phase and procedure pairs where some profile of the user may act.
            // That is either a valid transition starting in the phase with permission T or A, a
            // valid permitted block, or a valid permitted document. UNION removes duplicate pairs,
            // so each EF row matches at most once.
            if (!exclPendiente) {
                query.append(" LEFT OUTER JOIN");
                query.append(" (SELECT T.FASE_X_FASE_INI as X_FASE,");
                query.append(" TP.TXTE_X_TIEV as X_TIEV");
                query.append(" FROM TR_TRANSICIONES T,");
                query.append(" TR_TRANSEVOL_X_PERFILES TP,");
                query.append(" (SELECT PEUS_X_PEUS");
                query.append(" FROM TR_USUARIOS_X_PERFILES_USUARIO");
                query.append(" WHERE USUA_C_USUARIO = ?) UPU");
                query.append(" WHERE T.L_VALIDA = 'S'");
                query.append(" AND TP.V_PERMISO IN ('T','A')");
                query.append(" AND T.FASE_X_FASE_INI IS NOT NULL");
                query.append(" AND T.X_TRAN = TP.TXTE_X_TRAN");
                query.append(" AND TP.PEUS_X_PEUS = UPU.PEUS_X_PEUS");
                query.append(" UNION");
                query.append(" SELECT BP.FASE_X_FASE as X_FASE,");
                query.append(" BPP.BXTE_X_TIEV as X_TIEV");
                query.append(" FROM TR_BLOQUES_PERMITIDOS BP,");
                query.append(" TR_BLOQPEREVOL_X_PERFILES BPP,");
                query.append(" (SELECT PEUS_X_PEUS");
                query.append(" FROM TR_USUARIOS_X_PERFILES_USUARIO");
                query.append(" WHERE USUA_C_USUARIO = ?) UPU");
                query.append(" WHERE BP.L_VALIDO = 'S'");
                // The IS NULL branch is needed because NULL = NULL is not true in SQL. Without it,
                // blocks with no initial block on either side would never match.
                query.append(" AND ((BP.BLOQ_X_BLOQ_INI = BPP.BXTE_X_BLOQ_INI)");
                query.append(" OR (BP.BLOQ_X_BLOQ_INI IS NULL AND BPP.BXTE_X_BLOQ_INI IS NULL))");
                query.append(" AND BP.BLOQ_X_BLOQ_FIN = BPP.BXTE_X_BLOQ_FIN");
                query.append(" AND BP.FASE_X_FASE = BPP.BXTE_X_FASE");
                query.append(" AND BPP.PEUS_X_PEUS = UPU.PEUS_X_PEUS");
                query.append(" UNION");
                query.append(" SELECT DP.FASE_X_FASE as X_FASE,");
                query.append(" DPP.DXTE_X_TIEV as X_TIEV");
                query.append(" FROM TR_DOCUMENTOS_PERMITIDOS DP,");
                query.append(" TR_DOCPEREVOL_X_PERFILES DPP,");
                query.append(" (SELECT PEUS_X_PEUS");
                query.append(" FROM TR_USUARIOS_X_PERFILES_USUARIO");
                query.append(" WHERE USUA_C_USUARIO = ?) UPU");
                query.append(" WHERE DP.L_VALIDO = 'S'");
                query.append(" AND DP.TIDO_X_TIDO = DPP.DXTE_X_TIDO");
                query.append(" AND DP.FASE_X_FASE = DPP.DXTE_X_FASE");
                query.append(" AND DPP.PEUS_X_PEUS = UPU.PEUS_X_PEUS) PNDT");
                query.append(" ON EF.FASE_X_FASE = PNDT.X_FASE AND EF.TIEV_X_TIEV = PNDT.X_TIEV");
            }

            // INTE is comma-joined and tied to E further down. DISTINCT runs over all listed
            // columns, so an expediente with two different interested persons still produces two
            // rows.
            if (tieneFiltrosInteresado) {
                query.append(" ,(SELECT DISTINCT IE.EXPE_X_EXPE");
                query.append(" ,I.T_IDENTIFICADOR");
                query.append(" ,I.T_NOMBRE");
                query.append(" ,I.T_APELLIDO1");
                query.append(" ,I.T_APELLIDO2");
                query.append(" ,I.C_CIWA");
                query.append(" ,I.T_COMENTARIOS");
                query.append(" ,I.C_ANAGRAMA_FISCAL");
                query.append(" ,IE.T_OBSERVACIONES");
                query.append(" ,RI.C_ABREVIATURA");
                query.append(" ,RI.C_NIWA AS C_NIWA_RI");
                query.append(" FROM");
                query.append(" TR_INTERESADOS I,");
                query.append(" TR_INTERESADOS_EXPEDIENTE IE,");
                query.append(" TR_RAZONES_INTERES RI");
                query.append(" WHERE (I.X_INTE = IE.INTE_X_INTE)");
                query.append(" AND (IE.RAIN_X_RAIN = RI.X_RAIN)) INTE ");
            }

            // Condiciones de búsqueda
            query.append(strWhere);
            // A non-empty generated WHERE already opens the clause, so the fixed conditions are
            // either opened with WHERE or added with AND. They all sit inside one parenthesised
            // group that is closed before ORDER BY.
            query.append((strWhere.equals("")) ? " WHERE " : " AND ");
            query.append(" ( (CEXP.L_ACTIVO = 'S')");

            // This ties the system to the phase only when S is present in FROM.
            if (!exclSistema) {
                query.append(" AND (S.X_STMA = F.STMA_X_STMA)");
            }

            // These conditions keep the expediente type in the same system as the phase, the
            // metaphase and the system row. Each one is included only if the table it names is
            // present.
            if (!exclTipoExpediente) {
                if (!exclMetafase) {
                    query.append(" AND (TE.STMA_X_STMA = M.STMA_X_STMA)");
                }
                if (!exclSistema) {
                    query.append(" AND (S.X_STMA = TE.STMA_X_STMA)");
                }
                query.append(" AND (TE.STMA_X_STMA = F.STMA_X_STMA)");
                query.append(" AND (CEXP.VEFL_X_TIEX = TE.X_TIEX)");
            }
            if (!exclDefProcedimiento) {
                query.append(" AND (CEXP.VEFL_X_TIEV = TEV.X_TIEV)");
            }

            // Si se usa info relacionada con el interesado
            if (tieneFiltrosInteresado) {
                query.append(" AND (E.X_EXPE = INTE.EXPE_X_EXPE)");
            }

            // These core joins are present in every variant. They link the evolution change to its
            // expediente, its registration date and its open phase entries.
            query.append(" AND (CEXP.EXPE_X_EXPE = E.X_EXPE)");
            query.append(" AND (CEXP.EXPE_X_EXPE = ALTA.EXPE_X_EXPE)");
            query.append(" AND (CEXP.EXPE_X_EXPE = EF.EXPE_X_EXPE)");
            query.append(" AND (EF.FASE_X_FASE = F.X_FASE)");

            if (!exclMetafase) {
                query.append(" AND (F.META_X_META = M.X_META) ");
            }
            // This placeholder follows all generated WHERE placeholders, so it is bound right
            // after establecerParametrosWhere.
            if ((idSistema != null) && (idSistema.getPkVal() != null)) {
                query.append(" AND F.STMA_X_STMA = ? ");
            }
            query.append(" ) ");
            // ORDER BY comes after the closing parenthesis. Any placeholder it holds is therefore
            // the last one bound.
            query.append(strOrderBy);

            // A single timestamp serves every "now" placeholder, so the assignment and expiry
            // checks all use the same instant.
            Timestamp fechaActual = new Timestamp(System.currentTimeMillis());
            // The debug flag given here is the same one that guards the cast to LoggableStatement
            // before execution.
            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
            // The binding order must mirror the text: the reserved CASE (1), PARTICIPA (3), ASIGNA
            // (3), CADUEXP (4), PNDT (3), the WHERE list, the system, then ORDER BY. With no
            // exclusions the fixed part uses positions 1 to 14, and the first WHERE value lands at
            // 15.
            int pos = 1;

            // This is always bound, because the RESERVADOS CASE is added to the select list
            // unconditionally.
            pstmt.setString(pos++, usuario);

            if (!exclParticipa) {
                pstmt.setString(pos++, usuario);
                pstmt.setString(pos++, usuario);
                pstmt.setString(pos++, usuario);
            }

            if (!exclAsignado) {
                pstmt.setString(pos++, usuario);
                pstmt.setTimestamp(pos++, fechaActual);
                pstmt.setTimestamp(pos++, fechaActual);
            }

            // The four expiry placeholders are bound in the order of the UNION branches, all with
            // the same instant.
            if (!exclCaducidades) {
                pstmt.setTimestamp(pos++, fechaActual);
                pstmt.setTimestamp(pos++, fechaActual);
                pstmt.setTimestamp(pos++, fechaActual);
                pstmt.setTimestamp(pos++, fechaActual);
            }

            if (!exclPendiente) {
                pstmt.setString(pos++, usuario);
                pstmt.setString(pos++, usuario);
                pstmt.setString(pos++, usuario);
            }

            // Returns the next free position, which the system and ORDER BY placeholders continue
            // from.
            pos = GeneradorWhere.establecerParametrosWhere(pstmt, pos, listaParametros);

            if ((idSistema != null) && (idSistema.getPkVal() != null)) {
                // Reached only when the system value is present, the same condition that appended
                // its placeholder.
                pstmt.setBigDecimal(pos++, (idSistema != null) ? idSistema.getPkVal() : null);
            }
            // When the sort uses the reserved field, its expression brings one more placeholder
            // into the ORDER BY text. The user is bound there as the final parameter.
            if ((orderBy != null) && (orderBy.contieneCampo(TrExplorador.CAMPO_RESERVADOS))) {
                pstmt.setString(pos++, usuario);
            }

            if (this.log.isDebugEnabled()) {
                this.log.debug(((LoggableStatement) pstmt).getQueryString());
            }
            // These timing lines call debug without a level check, so the message string is built
            // on every call.
            this.log.debug((System.currentTimeMillis() - horaEntrada) + " milisegundos antes de executeQuery");
            horaEntrada = System.currentTimeMillis();

            // Las filas se recuperan en bloques de 200
            int fetchSize = 200;
            pstmt.setFetchSize(fetchSize);
            rs = pstmt.executeQuery();

            this.log.debug((System.currentTimeMillis() - horaEntrada) + " milisegundos despues de executeQuery");
            horaEntrada = System.currentTimeMillis();

            // maxRow 0 means no cap, because the check runs after an add, when the size is already
            // at least 1. For example, MAX_ROW "50" stops after the fiftieth row. A missing or
            // non-numeric value keeps 0, and a negative one never matches.
            long maxRow = 0;
            if (where != null) {
                String valor = where.obtenerValorCampoUtil(TrExplorador.MAX_ROW);
                if (TrUtil.esNumerico(valor)) {
                    maxRow = Long.parseLong(valor);
                }
            }
            while (rs.next()) {
                TrExplorador datExplor = new TrExplorador();

                TrExpediente exp = new TrExpediente();
                exp.setNUMEXP(rs.getString("T_NUM_EXP"));
                exp.setTITULOEXP(rs.getString("T_TITULO_EXP"));
                exp.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
                // Organisation objects are created only for non-null ids, so otherwise the
                // expediente keeps its default organisation.
                BigDecimal idOrg = rs.getBigDecimal("UORG_X_UORG");
                if (idOrg != null) {
                    TrOrganismo organismo = new TrOrganismo();
                    organismo.setREFORGANISMO(new TpoPK(idOrg));
                    exp.setORGANISMO(organismo);
                }
                BigDecimal idOrgEnvia = rs.getBigDecimal("UORG_X_UORG_ENVIA");
                if (idOrgEnvia != null) {
                    TrOrganismo organismoEnv = new TrOrganismo();
                    organismoEnv.setREFORGANISMO(new TpoPK(idOrgEnvia));
                    exp.setORGENVIA(organismoEnv);
                }
                exp.setINFORMADO(rs.getString("L_INFORMADO"));
                exp.setURLWANDA(rs.getString("T_URL_WANDA"));
                exp.setFECHAARCHIVO(rs.getTimestamp("F_ARCHIVO"));
                BigDecimal refCompArch = rs.getBigDecimal("COMP_X_COMP");
                if (refCompArch != null) {
                    exp.setREFCOMPONENTE(new TpoPK(refCompArch));
                }
                exp.setPROPIETARIO(rs.getString("USUPROPEXP"));

                // The system description fields are NULL when the system is excluded, but the
                // reference is always filled.
                TrSistema stma = new TrSistema();
                stma.setREFSTMA(new TpoPK(rs.getBigDecimal("REF_STMA")));
                stma.setCODSTMA(rs.getString("SISTEMA"));
                stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
                exp.setSTMA(stma);

                TrTipoExpediente tipoExp = new TrTipoExpediente();
                tipoExp.setREFTIPOEXP(new TpoPK(rs.getBigDecimal("REF_TIPEXP")));
                tipoExp.setDESCRIPCION(rs.getString("TIPEXP"));
                // For example, description "X" with abbreviation "Y" becomes "X (Y)". When the
                // type columns are excluded, Java string concatenation of the two NULLs gives
                // "null (null)".
                if (versionAnterior) {
                    tipoExp.setDESCRIPCION(tipoExp.getDESCRIPCION() + " (" + rs.getString("ABREV_TIPEXP") + ")");
                }
                tipoExp.setABREVIATURA(rs.getString("ABREV_TIPEXP"));
                tipoExp.setVIGENTE(rs.getString("VIG_TEXP"));
                exp.setTIPOEXP(tipoExp);

                TrDefProcedimiento tipoEv = new TrDefProcedimiento();
                tipoEv.setREFDEFPROC(new TpoPK(rs.getBigDecimal("REF_TIPEVO")));
                tipoEv.setDESCRIPCION(rs.getString("TIPEVO"));
                // The procedure description is extended the same way, using ABREV_PROC.
                if (versionAnterior) {
                    tipoEv.setDESCRIPCION(tipoEv.getDESCRIPCION() + " (" + rs.getString("ABREV_PROC") + ")");
                }
                tipoEv.setABREVIATURA(rs.getString("ABREV_PROC"));
                tipoEv.setVIGENTE(rs.getString("VIG_PROC"));
                exp.setDEFPROC(tipoEv);

                exp.setREFEXP(new TpoPK(rs.getBigDecimal("REF_EXP")));
                exp.setFECHAALTA(rs.getTimestamp("F_ALTA"));

                datExplor.setEXPEDIENTE(exp);

                TrFase fase = new TrFase();
                fase.setREFFASE(new TpoPK(rs.getBigDecimal("REF_FASE")));
                fase.setNOMBRE(rs.getString("FASE"));
                fase.setDESCRIPCION(rs.getString("DESC_FASE"));
                fase.setTEXTOAUXILIAR(rs.getString("T_AUXILIAR"));
                // getInt returns 0 for SQL NULL, so a phase without an order gets 0 rather than
                // null.
                fase.setORDEN(new Integer(rs.getInt("ORDEN_FASE")));

                // The phase's own procedure reference is set only when the column holds a value.
                BigDecimal idDefProcReut = rs.getBigDecimal("REF_PROC_REUT");
                if (idDefProcReut != null) {
                    TrDefProcedimiento defProcReut = new TrDefProcedimiento();
                    defProcReut.setREFDEFPROC(new TpoPK(idDefProcReut));
                    fase.setDEFPROC(defProcReut);
                }

                TrMetafase metaFase = new TrMetafase();
                metaFase.setREFMETAFASE(new TpoPK(rs.getBigDecimal("REF_META")));
                metaFase.setNOMBRE(rs.getString("METAFASE"));
                metaFase.setDESCRIPCION(rs.getString("DESC_METAFASE"));
                // getLong likewise turns a NULL metaphase order, including the excluded case, into
                // 0.
                metaFase.setORDEN(rs.getLong("ORDEN_METAFASE"));
                fase.setMETAFASE(metaFase);

                datExplor.setFASE(fase);

                // Pendientes y reservados
                datExplor.setPENDIENTES(rs.getString("PENDIENTES"));
                datExplor.setRESERVADOS(rs.getString("RESERVADOS"));

                // Caducidad
                datExplor.setCADUCADOS(rs.getString("CADUCADOS"));
                datExplor.setFECHACADUCIDAD(rs.getTimestamp("F_CADUCIDAD"));
                // This is the procedure of the open phase entry, which can differ from the
                // expediente's procedure in REF_TIPEVO.
                datExplor.setREFDEFPROCEXPFASE(new TpoPK(rs.getBigDecimal("REFDEFPROCEXPFASE")));
                // The blocking user is copied only when non-empty. Otherwise USUARIOBLQ keeps
                // whatever value a new TrExplorador starts with.
                String usuBlq = rs.getString("USU_RESERVA");
                if ((usuBlq != null) && (!usuBlq.equals(""))) {
                    datExplor.setUSUARIOBLQ(usuBlq);
                }
                datExplor.setPARTICIPA(rs.getString("PARTICIPA"));
                datExplor.setUSUARIOASOCIA(rs.getString("USU_ASOCIA"));
                datExplor.setFECHAASOCIA(rs.getTimestamp("F_ASOCIA"));
                datExplor.setOBSERVACIONESASOCIA(rs.getString("OBS_ASOCIA"));
                datExplor.setASIGNADO(rs.getString("ASIGNADO"));
                lstExplor.add(datExplor);

                // Compared after adding, so exactly maxRow rows are returned when more exist.
                if (lstExplor.size() == maxRow) {
                    break;
                }
            }
            // Pasa los registros encontrados a array
            this.log.debug((System.currentTimeMillis() - horaEntrada) + " milisegundos despues de rs.next()");

            // toArray fills the presized array. With no rows the result is an empty array, not
            // null.
            datosExplorador = new TrExplorador[lstExplor.size()];
            datosExplorador = (TrExplorador[]) lstExplor.toArray(datosExplorador);

            return datosExplorador;
        } catch (Exception ex) {
            if (this.log.isErrorEnabled()) {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        } finally {
            // The statement and result set go to cerrarRecursos whether the method returns or
            // throws. The connection is not passed to it.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
        }
    }

    /**
     * Ejecuta la consulta para explorar los expedientes
     *
     * @param idSistema
     *            sistema al que pertenece el expediente
     * @param usuario
     *            el usuario firmante solicitante del explorador
     * @param where
     *            la query de búsqueda
     * @param orderBy
     *            ordenación de la salida
     * @param exclusiones
     *            exclusiones a la consulta
     * @return los expedientes que satisfacen el criterio de búsqueda
     * @throws TrException
     *             TrException
     */
    public final TrExplorador[] explorarExpedientes(TpoPK idSistema, String usuario, ClausulaWhere where,
            ClausulaOrderBy orderBy, ClausulaExclusion exclusiones) throws TrException {
        // versionAnterior false leaves the type and procedure descriptions exactly as read.
        return explorarExpedientes(idSistema, usuario, where, orderBy, exclusiones, false);
    }

    /**
     * Ejecuta la consulta para explorar los expedientes
     *
     * @param idSistema
     *            sistema al que pertenece el expediente
     * @param usuario
     *            el usuario firmante solicitante del explorador
     * @param pendiente
     *            si hay que incluir los explorados pendientes
     * @param asignado
     *            si hay que incluir los explorados asignados
     * @param participa
     *            si hay que incluir los explorados donde participa
     * @param where
     *            la query de búsqueda
     * @param orderBy
     *            ordenación de la salida
     * @return los expedientes que satisfacen el criterio de búsqueda
     * @throws TrException
     *             TrException
     */

    public final TrExploradorSimple[] explorarExpedientesSimple(TpoPK idSistema, String usuario, boolean pendiente,
            boolean asignado, boolean participa, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
        // As in the full version, this check runs before the try, so nothing needs releasing.
        if (this.conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        TrExploradorSimple[] datosExplorador = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lstExplor = new ArrayList();

        String strWhere = "";
        String strOrderBy = "";
        if (this.log.isInfoEnabled()) {
            this.log.info("Entrando en explorarExpediente()");
        }

        try {
            long horaEntrada = System.currentTimeMillis();
            Connection conn = this.conexion.getConexion();

            // When an optional part is off, its column is selected as NULL. So the matching filter
            // is removed by calling eliminaCampo on the caller's own where object rather than a
            // copy, before the WHERE text is generated.
            if (where != null) {
                if (!pendiente) {
                    where.eliminaCampo(TrExploradorSimple.CAMPO_PENDIENTES);
                }
                if (!participa) {
                    where.eliminaCampo(TrExploradorSimple.CAMPO_PARTICIPA);
                }
                if (!asignado) {
                    where.eliminaCampo(TrExploradorSimple.CAMPO_ASIGNADO);
                }
            }

            ArrayList listaParametros = new ArrayList();

            // Genera la cláusula WHERE
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);

            // Genera la cláusula ORDER BY
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

            // Construimos la query de búsqueda.
            StringBuffer query = new StringBuffer("SELECT F.STMA_X_STMA AS REF_STMA,");
            query.append(" CEXP.VEFL_X_TIEX AS REF_TIPEXP,");
            query.append(" CEXP.VEFL_X_TIEV AS REF_TIPEVO,");
            query.append(" CEXP.EXPE_X_EXPE AS REF_EXP,");
            query.append(" ALTA.F_ALTA,");
            query.append(" F.X_FASE AS REF_FASE,");
            query.append(" F.C_NOMBRE AS FASE,");
            query.append(" F.META_X_META AS REF_META,");
            query.append(" E.T_NUM_EXP,");
            query.append(" E.T_TITULO_EXP,");
            query.append(" E.T_OBSERVACIONES,");
            query.append(" E.UORG_X_UORG,");
            query.append(" E.UORG_X_UORG_ENVIA,");

            query.append(" EF.TIEV_X_TIEV AS REFDEFPROCEXPFASE,");
            query.append(" EF.USUA_C_USUA_BLQ AS USU_RESERVA,");

            query.append(" F.D_DESCRIPCION AS DESC_FASE,");

            query.append(" F.T_AUXILIAR,");
            query.append(" F.N_ORDEN AS ORDEN_FASE,");
            query.append(" F.TIEV_X_TIEV AS REF_PROC_REUT,");

            // Unlike the full version, each boolean here means include, so true adds the CASE and
            // its join.
            if (pendiente) {
                query.append(" CASE WHEN EF.FASE_X_FASE = PNDT.X_FASE THEN");
                query.append(" (CASE WHEN EF.TIEV_X_TIEV = PNDT.X_TIEV THEN 'S' ELSE 'N' END)");
                query.append(" ELSE 'N' END as PENDIENTES,");
            } else {
                query.append(" NULL as PENDIENTES,");
            }

            if (participa) {
                query.append(" CASE WHEN PARTICIPA.EXPE_X_EXPE IS NULL THEN 'N' ELSE 'S' END as PARTICIPA,");
            } else {
                query.append(" NULL as PARTICIPA,");
            }

            if (asignado) {
                query.append(" CASE WHEN ASIGNA.EXPE_X_EXPE IS NULL THEN 'N' ELSE 'S' END as ASIGNADO, ");
            } else {
                query.append(" NULL as ASIGNADO,");
            }

            query.append(" CEXP.USUA_C_USUARIO AS USU_ASOCIA,");
            query.append(" CEXP.F_ASOCIACION AS F_ASOCIA,");
            query.append(" CEXP.T_OBSERVACIONES AS OBS_ASOCIA");
            query.append(" FROM");
            // E again ends the comma list so that the PARTICIPA and ASIGNA joins can refer to
            // E.X_EXPE.
            query.append(" TR_CAMBIOS_EVOLEXPS CEXP,");

            query.append(" TR_EXPEDIENTES E");

            if (participa) {
                query.append(" LEFT OUTER JOIN");
                query.append(" (SELECT EXPE_X_EXPE");
                query.append(" FROM TR_EXPEDIENTES_EN_FASE");
                query.append(" WHERE USUA_C_USUARIO = ?");
                query.append(" UNION");
                query.append(" SELECT EXPE_X_EXPE");
                query.append(" FROM TR_DOCUMENTOS_EXPEDIENTES");
                query.append(" WHERE USUA_C_USUARIO = ?");
                query.append(" UNION");
                query.append(" SELECT EXPE_X_EXPE");
                query.append(" FROM TR_TAREAS_EXPEDIENTE");
                query.append(" WHERE USUA_C_USUARIO = ? )  PARTICIPA");
                query.append(" ON E.X_EXPE = PARTICIPA.EXPE_X_EXPE");
            }
            if (asignado) {
                query.append(" LEFT OUTER JOIN");
                query.append(" (SELECT DISTINCT EXPE_X_EXPE");
                query.append(" FROM TR_USUARIOS_ASIGNADOS");
                query.append(" WHERE USUA_C_USUARIO = ?");
                query.append(" AND F_ALTA <= ?");
                query.append(" AND (F_BAJA >= ? OR F_BAJA IS NULL");
                query.append(" )) ASIGNA ON E.X_EXPE = ASIGNA.EXPE_X_EXPE");
            }

            query.append(" ,TR_FASES F,");
            query.append(" (SELECT   CEXP2.EXPE_X_EXPE, MIN (CEXP2.F_ASOCIACION) AS F_ALTA");
            query.append(" FROM TR_CAMBIOS_EVOLEXPS CEXP2");
            query.append(" GROUP BY CEXP2.EXPE_X_EXPE) ALTA,");

            // Only open phase entries are used, so one expediente can appear once per open phase.
            query.append(" (SELECT DISTINCT TIEV_X_TIEV, FASE_X_FASE, EXPE_X_EXPE,");
            query.append(" USUA_C_USUA_BLQ FROM TR_EXPEDIENTES_EN_FASE");
            query.append(" WHERE F_SALIDA IS NULL) EF");

            // This is the same permission union as in the full version, attached to EF because its
            // ON clause refers to EF.
            if (pendiente) {
                query.append(" LEFT OUTER JOIN");
                query.append(" (SELECT T.FASE_X_FASE_INI AS X_FASE, TP.TXTE_X_TIEV AS X_TIEV");
                query.append(" FROM TR_TRANSICIONES T,");
                query.append(" TR_TRANSEVOL_X_PERFILES TP,");
                query.append(" (SELECT PEUS_X_PEUS");
                query.append(" FROM TR_USUARIOS_X_PERFILES_USUARIO");
                query.append(" WHERE USUA_C_USUARIO = ? ) UPU");
                query.append(" WHERE T.L_VALIDA = 'S'");
                query.append(" AND TP.V_PERMISO IN ('T', 'A')");
                query.append(" AND T.FASE_X_FASE_INI IS NOT NULL");
                query.append(" AND T.X_TRAN = TP.TXTE_X_TRAN");
                query.append(" AND TP.PEUS_X_PEUS = UPU.PEUS_X_PEUS");
                query.append(" UNION");
                query.append(" SELECT BP.FASE_X_FASE AS X_FASE, BPP.BXTE_X_TIEV AS X_TIEV");
                query.append(" FROM TR_BLOQUES_PERMITIDOS BP,");
                query.append(" TR_BLOQPEREVOL_X_PERFILES BPP,");
                query.append(" (SELECT PEUS_X_PEUS");
                query.append(" FROM TR_USUARIOS_X_PERFILES_USUARIO");
                query.append(" WHERE USUA_C_USUARIO = ? ) UPU");
                query.append(" WHERE BP.L_VALIDO = 'S'");
                query.append(" AND ( (BP.BLOQ_X_BLOQ_INI = BPP.BXTE_X_BLOQ_INI)");
                query.append(" OR (BP.BLOQ_X_BLOQ_INI IS NULL AND BPP.BXTE_X_BLOQ_INI IS NULL ) )");
                query.append(" AND BP.BLOQ_X_BLOQ_FIN = BPP.BXTE_X_BLOQ_FIN");
                query.append(" AND BP.FASE_X_FASE = BPP.BXTE_X_FASE");
                query.append(" AND BPP.PEUS_X_PEUS = UPU.PEUS_X_PEUS");
                query.append(" UNION");
                query.append(" SELECT DP.FASE_X_FASE AS X_FASE, DPP.DXTE_X_TIEV AS X_TIEV");
                query.append(" FROM TR_DOCUMENTOS_PERMITIDOS DP,");
                query.append(" TR_DOCPEREVOL_X_PERFILES DPP,");
                query.append(" (SELECT PEUS_X_PEUS");
                query.append(" FROM TR_USUARIOS_X_PERFILES_USUARIO");
                query.append(" WHERE USUA_C_USUARIO = ? ) UPU");
                query.append(" WHERE DP.L_VALIDO = 'S'");
                query.append(" AND DP.TIDO_X_TIDO = DPP.DXTE_X_TIDO");
                query.append(" AND DP.FASE_X_FASE = DPP.DXTE_X_FASE");
                query.append(" AND DPP.PEUS_X_PEUS = UPU.PEUS_X_PEUS) PNDT");
                query.append(" ON EF.FASE_X_FASE = PNDT.X_FASE AND EF.TIEV_X_TIEV = PNDT.X_TIEV");
            }

            // Condiciones de búsqueda
            query.append(strWhere);
            // A non-empty generated WHERE is continued with AND, and an empty one is replaced by
            // WHERE before the fixed group.
            query.append((strWhere.equals("")) ? " WHERE " : " AND ");
            query.append(" ( (CEXP.L_ACTIVO = 'S')");

            query.append(" AND (CEXP.EXPE_X_EXPE = E.X_EXPE)");
            query.append(" AND (CEXP.EXPE_X_EXPE = ALTA.EXPE_X_EXPE)");
            query.append(" AND (CEXP.EXPE_X_EXPE = EF.EXPE_X_EXPE)");
            query.append(" AND (EF.FASE_X_FASE = F.X_FASE) ");
            // The system placeholder again follows the generated placeholders.
            if ((idSistema != null) && (idSistema.getPkVal() != null)) {
                query.append(" AND F.STMA_X_STMA = ? ");
            }
            query.append(" ) ");
            query.append(strOrderBy);

            Timestamp fechaActual = new Timestamp(System.currentTimeMillis());
            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            // There is no leading reserved placeholder here, so position 1 goes to the first
            // enabled join. With all three parts off, the first WHERE value is at 1. With all on,
            // the joins take 1 to 9 and the WHERE starts at 10.
            int pos = 1;
            if (participa) {
                pstmt.setString(pos++, usuario);
                pstmt.setString(pos++, usuario);
                pstmt.setString(pos++, usuario);
            }
            if (asignado) {
                pstmt.setString(pos++, usuario);
                pstmt.setTimestamp(pos++, fechaActual);
                pstmt.setTimestamp(pos++, fechaActual);
            }

            if (pendiente) {
                pstmt.setString(pos++, usuario);
                pstmt.setString(pos++, usuario);
                pstmt.setString(pos++, usuario);
            }

            // Returns the next position, which is used for the optional system id.
            pos = GeneradorWhere.establecerParametrosWhere(pstmt, pos, listaParametros);

            if ((idSistema != null) && (idSistema.getPkVal() != null)) {
                pstmt.setBigDecimal(pos++, idSistema.getPkVal());
            }

            if (this.log.isDebugEnabled()) {
                this.log.debug(((LoggableStatement) pstmt).getQueryString());
            }
            this.log.debug((System.currentTimeMillis() - horaEntrada) + " milisegundos antes de executeQuery");
            horaEntrada = System.currentTimeMillis();

            // Las filas se recuperan en bloques de 200
            int fetchSize = 200;
            pstmt.setFetchSize(fetchSize);
            rs = pstmt.executeQuery();

            this.log.debug((System.currentTimeMillis() - horaEntrada) + " milisegundos despues de executeQuery");
            horaEntrada = System.currentTimeMillis();

            // No MAX_ROW cap applies here, so every row of the result is read.
            while (rs.next()) {
                TrExploradorSimple datExplor = new TrExploradorSimple();

                TrExpediente exp = new TrExpediente();
                exp.setNUMEXP(rs.getString("T_NUM_EXP"));
                exp.setTITULOEXP(rs.getString("T_TITULO_EXP"));
                exp.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
                BigDecimal idOrg = rs.getBigDecimal("UORG_X_UORG");
                if (idOrg != null) {
                    TrOrganismo organismo = new TrOrganismo();
                    organismo.setREFORGANISMO(new TpoPK(idOrg));
                    exp.setORGANISMO(organismo);
                }
                BigDecimal idOrgEnvia = rs.getBigDecimal("UORG_X_UORG_ENVIA");
                if (idOrgEnvia != null) {
                    TrOrganismo organismoEnv = new TrOrganismo();
                    organismoEnv.setREFORGANISMO(new TpoPK(idOrgEnvia));
                    exp.setORGENVIA(organismoEnv);
                }

                // Only the system reference is set, because the query reads no system code or
                // description.
                TrSistema stma = new TrSistema();
                stma.setREFSTMA(new TpoPK(rs.getBigDecimal("REF_STMA")));
                exp.setSTMA(stma);

                TrTipoExpediente tipoExp = new TrTipoExpediente();
                tipoExp.setREFTIPOEXP(new TpoPK(rs.getBigDecimal("REF_TIPEXP")));
                exp.setTIPOEXP(tipoExp);

                // Likewise, only the type and procedure references are filled.
                TrDefProcedimiento tipoEv = new TrDefProcedimiento();
                tipoEv.setREFDEFPROC(new TpoPK(rs.getBigDecimal("REF_TIPEVO")));
                exp.setDEFPROC(tipoEv);

                exp.setREFEXP(new TpoPK(rs.getBigDecimal("REF_EXP")));
                exp.setFECHAALTA(rs.getTimestamp("F_ALTA"));

                datExplor.setEXPEDIENTE(exp);

                TrFase fase = new TrFase();
                fase.setREFFASE(new TpoPK(rs.getBigDecimal("REF_FASE")));
                fase.setNOMBRE(rs.getString("FASE"));
                fase.setDESCRIPCION(rs.getString("DESC_FASE"));
                fase.setTEXTOAUXILIAR(rs.getString("T_AUXILIAR"));
                // A NULL phase order becomes 0 through getInt, as in the full version.
                fase.setORDEN(new Integer(rs.getInt("ORDEN_FASE")));

                BigDecimal idDefProcReut = rs.getBigDecimal("REF_PROC_REUT");
                if (idDefProcReut != null) {
                    TrDefProcedimiento defProcReut = new TrDefProcedimiento();
                    defProcReut.setREFDEFPROC(new TpoPK(idDefProcReut));
                    fase.setDEFPROC(defProcReut);
                }

                // Only the metaphase reference is known, because M is not joined here.
                TrMetafase metaFase = new TrMetafase();
                metaFase.setREFMETAFASE(new TpoPK(rs.getBigDecimal("REF_META")));
                fase.setMETAFASE(metaFase);

                datExplor.setFASE(fase);

                datExplor.setREFDEFPROCEXPFASE(new TpoPK(rs.getBigDecimal("REFDEFPROCEXPFASE")));
                String usuBlq = rs.getString("USU_RESERVA");
                // The blocking user is copied only when non-empty, as in the full mapping.
                if ((usuBlq != null) && (!usuBlq.equals(""))) {
                    datExplor.setUSUARIOBLQ(usuBlq);
                }
                datExplor.setUSUARIOASOCIA(rs.getString("USU_ASOCIA"));
                datExplor.setFECHAASOCIA(rs.getTimestamp("F_ASOCIA"));
                datExplor.setOBSERVACIONESASOCIA(rs.getString("OBS_ASOCIA"));

                // Pendiente
                datExplor.setPENDIENTES(rs.getString("PENDIENTES"));
                // PARTICIPA and ASIGNADO are NULL when their part was disabled, because the select
                // emits NULL for them.
                datExplor.setPARTICIPA(rs.getString("PARTICIPA"));

                datExplor.setASIGNADO(rs.getString("ASIGNADO"));

                lstExplor.add(datExplor);
            }
            // Pasa los registros encontrados a array
            this.log.debug((System.currentTimeMillis() - horaEntrada) + " milisegundos despues de rs.next()");

            // The array is built inside the try, so an exception leaves nothing to return.
            datosExplorador = new TrExploradorSimple[lstExplor.size()];
            datosExplorador = (TrExploradorSimple[]) lstExplor.toArray(datosExplorador);
        } catch (Exception ex) {
            if (this.log.isErrorEnabled()) {
                this.log.error(ex);
            }
            // Every failure is wrapped in TrException, keeping the original message and the
            // original exception as its cause.
            throw new TrException(ex.getMessage(), ex);
        } finally {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
        }
        // Reached only after the try has completed and cerrarRecursos has run.
        return datosExplorador;
    }
}
