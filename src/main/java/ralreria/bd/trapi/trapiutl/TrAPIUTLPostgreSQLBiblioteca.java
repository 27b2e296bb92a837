/*
 * PostgreSQL variant of TrAPIUTLBiblioteca; it adds only a serialization identifier.
 */
package ralreria.bd.trapi.trapiutl;

public class TrAPIUTLPostgreSQLBiblioteca extends TrAPIUTLBiblioteca 
{
	private static final long serialVersionUID = -4153225648814172714L;
}
