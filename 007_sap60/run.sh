#!/bin/bash
# Runs the SAPConnector iView under the SAP portal runtime stand-in (stubs.sap.PortalRuntimeServlet)
# in embedded Tomcat 7 (stubs.tomcat.Launcher) on 127.0.0.1, with the WSRP producer stand-in
# beside it as its own process. Ports: TOMCAT_PORT (8080), WSRP_PRODUCER_PORT (8097).
# The producer's process id is in 007_sap60/target/producer.pid (kill it to see the producer down).
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
PORT="${TOMCAT_PORT:-8080}"
WSRP_PORT="${WSRP_PRODUCER_PORT:-8097}"
T="$HERE/target"
STUBS="$HERE/../stubs"

# the web application (exploded in target/cps-007-1.0-SNAPSHOT) and the stand-ins
cd "$HERE/.." && mvn -B -q install -DskipTests -pl 007_sap60 -am
# the launcher's class path: the stand-ins (runtime and APIs) and Tomcat
mvn -B -q -f "$STUBS/pom.xml" org.apache.maven.plugins:maven-dependency-plugin:3.6.1:build-classpath \
	-DincludeScope=runtime -Dmdep.outputFile="$T/tomcat.cp"
WEBAPP="$T/cps-007-1.0-SNAPSHOT"
# the iView's WSDL URL names the producer's port; admindefaults.properties is written in place,
# in $WEBAPP/WEB-INF/classes
sed -i "s#http://127.0.0.1:[0-9]*/wsrp/wsdl#http://127.0.0.1:$WSRP_PORT/wsrp/wsdl#" "$WEBAPP/WEB-INF/web.xml"

java -cp "$STUBS/target/classes" stubs.wsrp.WsrpProducer "$WSRP_PORT" &
echo $! > "$T/producer.pid"
trap 'kill $(cat "$T/producer.pid") 2>/dev/null || true' EXIT
echo "iView: http://127.0.0.1:$PORT/sap60/prt/content (node modes content, edit, help, refresh, resource)"
java -cp "$STUBS/target/classes:$(cat "$T/tomcat.cp")" -Dtomcat.port="$PORT" -Dtomcat.base="$T/tomcat" \
	stubs.tomcat.Launcher /sap60="$WEBAPP"
