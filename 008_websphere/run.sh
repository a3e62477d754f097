#!/bin/bash
# Runs the Consumer portlet under the WebSphere Portal stand-in (stubs.websphere.PortalServlet at
# /wps/portal/<mode>/<state>) with ResourceServlet beside it (/wps/resource), in embedded Tomcat 7
# (stubs.tomcat.Launcher) on 127.0.0.1, and the WSRP producer stand-in, which asks for initCookie
# so that the session holds producer cookies. The portal user is alice (web.xml portal.user).
# Settings: TOMCAT_PORT (8080), WSRP_PRODUCER_PORT (8097), CPS_CREDENTIAL_TYPE ("(none)"): the
# portlet's Active Credential Type, LtpaToken, SiteMinderToken, WebSealToken or (none);
# WSRP_PRODUCER=off: no producer stand-in (the portlet still names its port: producer down).
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
PORT="${TOMCAT_PORT:-8080}"
WSRP_PORT="${WSRP_PRODUCER_PORT:-8097}"
CREDENTIAL_TYPE="${CPS_CREDENTIAL_TYPE:-(none)}"
PRODUCER="-Dwsrp.producer.port=$WSRP_PORT"
[ "${WSRP_PRODUCER:-on}" = off ] && PRODUCER="-Dwsrp.producer.port="
T="$HERE/target"

# the web application (exploded in target/cps-008-1.0-SNAPSHOT) and the stand-ins
cd "$HERE/.." && mvn -B -q install -DskipTests -pl 008_websphere -am
# the launcher's class path: the stand-ins, Tomcat and Jasper
mvn -B -q -pl stubs org.apache.maven.plugins:maven-dependency-plugin:3.6.1:build-classpath \
	-DincludeScope=runtime -Dmdep.outputFile="$T/host.cp"

echo "Portal: http://127.0.0.1:$PORT/wps/portal/view/normal (modes view, edit, help, configure)"
# web.xml takes the producer's port and the credential type from cps.producer.port and cps.credentialType
exec java -cp "$HERE/../stubs/target/classes:$(cat "$T/host.cp")" -Dtomcat.port="$PORT" "$PRODUCER" \
	-Dwsrp.producer.requiresInitCookie=perUser -Dcps.producer.port="$WSRP_PORT" \
	-Dcps.credentialType="$CREDENTIAL_TYPE" -Dtomcat.base="$T/tomcat" stubs.tomcat.Launcher /wps="$T/cps-008-1.0-SNAPSHOT"
