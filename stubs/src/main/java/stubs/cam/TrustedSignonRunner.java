/* Stand-in for the access manager (the host of the trusted sign-on providers; a host that can't be had here): the host's part only. */
package stubs.cam;

import com.norbevia.CAM_AAA.authentication.INamespaceTrustedSignonProvider;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Runs one trusted sign-on: java stubs.cam.TrustedSignonRunner &lt;provider class&gt;
 * [cookie:&lt;name&gt;=&lt;value&gt;]... [trusted:&lt;name&gt;=&lt;value&gt;]... [locale:&lt;locale&gt;, default en].
 * It creates the provider (no-arg constructor; it reads its configuration, -Dccl.config), hands it the
 * request built from the arguments, calls processLogonRequest and prints the namespace and the variables
 * the provider set or removed, or the exception (class, then "caption: message").
 */
public class TrustedSignonRunner
{
	public static void main(String[] args) throws Exception
	{
		if (args.length == 0)
		{
			System.err.println("usage: TrustedSignonRunner <provider class> [cookie:<name>=<value>]... [trusted:<name>=<value>]... [locale:<locale>]");
			System.exit(2);
		}
		Locale locale = Locale.ENGLISH;
		for (int i = 1; i < args.length; i++)
		{
			if (args[i].startsWith("locale:"))
				locale = Locale.forLanguageTag(args[i].substring(7).replace('_', '-'));
		}
		TrustedSignonRequest request = new TrustedSignonRequest(locale);
		for (int i = 1; i < args.length; i++)
		{
			int eq = args[i].indexOf('=');
			if (args[i].startsWith("cookie:") && eq > 0)
				request.putCookie(args[i].substring(7, eq), args[i].substring(eq + 1));
			else if (args[i].startsWith("trusted:") && eq > 0)
				request.putTrustedEnvVar(args[i].substring(8, eq), args[i].substring(eq + 1));
			else if (!args[i].startsWith("locale:"))
				throw new IllegalArgumentException("not cookie:, trusted: or locale: " + args[i]);
		}

		INamespaceTrustedSignonProvider provider = (INamespaceTrustedSignonProvider) Class.forName(args[0]).newInstance();
		try
		{
			provider.processLogonRequest(request);
		}
		catch (Exception e)
		{
			System.out.println(e.getClass().getName() + ": " + e.getMessage());
			System.exit(1);
		}
		System.out.println("namespace: " + request.getNamespaceID());
		print("trusted", request.getTrustedChanges());
		print("env", request.getEnvChanges());
		if (request.getTrustedChanges().isEmpty() && request.getEnvChanges().isEmpty())
			System.out.println("no variable set or removed");
	}

	private static void print(String kind, Map changes)
	{
		for (Iterator it = changes.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();
			System.out.println(kind + " " + entry.getKey() + (entry.getValue() == null ? " removed" : "=" + entry.getValue()));
		}
	}
}
