#!/bin/bash
# Runs GDKServlet (the Plumtree consumer) in embedded Tomcat 7 (stubs.tomcat.Launcher) on 127.0.0.1,
# at http://127.0.0.1:$TOMCAT_PORT/plumtree/gdk/<package>/<portlet handle>, with the WSRP producer
# stand-in beside it. Ports: TOMCAT_PORT (8080), WSRP_PRODUCER_PORT (8097); PRODUCER=off leaves the
# producer out. Requests must carry the gateway's headers (PT-User-ID ..., see the README).
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
PORT="${TOMCAT_PORT:-8080}"
WSRP_PORT="${WSRP_PRODUCER_PORT:-8097}"
T="$HERE/target"
DEP=org.apache.maven.plugins:maven-dependency-plugin:3.6.1

# the web application (exploded in target/cps-006-1.0-SNAPSHOT) and the stand-ins
cd "$HERE/.." && mvn -B -q install -DskipTests -pl 006_plumtree -am
# the launcher's class path: the stand-ins (com.plumtree.*, the producer) and Tomcat
mvn -B -q $DEP:build-classpath -pl stubs -DincludeScope=runtime -Dmdep.outputFile="$T/launcher.cp"
# cps_endpoint names the producer's port
sed -i "s#http://127.0.0.1:[0-9]*/wsrp/wsdl#http://127.0.0.1:$WSRP_PORT/wsrp/wsdl#" "$T/cps-006-1.0-SNAPSHOT/WEB-INF/classes/cpsalui.properties"

# PRODUCER=off: no producer (an empty wsrp.producer.port), for the consumer's error page
P="$WSRP_PORT"; [ "${PRODUCER:-on}" = off ] && P=""
echo "Portlet stub.echo: http://127.0.0.1:$PORT/plumtree/gdk/stub/stub.echo?pmode=view"
exec java -cp "$HERE/../stubs/target/cps-stubs-1.0-SNAPSHOT.jar:$(cat "$T/launcher.cp")" -Dtomcat.port="$PORT" \
	-Dwsrp.producer.port="$P" -Dtomcat.base="$T/tomcat" stubs.tomcat.Launcher /plumtree="$T/cps-006-1.0-SNAPSHOT"
