/*
 * Oracle variant of TrAPIUTLBiblioteca; it adds only a serialization identifier.
 */
package ralreria.bd.trapi.trapiutl;

public class TrAPIUTLOracleBiblioteca extends TrAPIUTLBiblioteca 
{
	private static final long serialVersionUID = -7580520224854406913L;
}
