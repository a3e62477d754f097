#!/bin/bash
# Runs the Consumer portlet in Apache Pluto 2.0.3 on embedded Tomcat 7 (stubs.tomcat.Launcher),
# on 127.0.0.1, with the WSRP producer stand-in beside it. Ports: TOMCAT_PORT (8080),
# WSRP_PRODUCER_PORT (8097); PRODUCER_DOWN=1 leaves the producer out (the portlet shows its error
# page). The portal page asks for a login: pluto / pluto.
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
PORT="${TOMCAT_PORT:-8080}"
WSRP_PORT="${WSRP_PRODUCER_PORT:-8097}"
T="$HERE/target"
DEP=org.apache.maven.plugins:maven-dependency-plugin:3.6.1

# the portlet war (exploded in target/cps-005-1.0-SNAPSHOT) and the stand-ins
cd "$HERE/.." && mvn -B -q install -DskipTests -pl 005_jsr286 -am
# the launcher's class path: Tomcat, Jasper, the Pluto container APIs
mvn -B -q -f "$HERE/src/pluto/pom.xml" $DEP:build-classpath -Dmdep.outputFile="$T/pluto-host.cp"
# the stock portal war, exploded, with one default page showing the Consumer portlet
rm -rf "$T/pluto" "$T/pluto-host"
mvn -B -q -f "$HERE/src/pluto/pom.xml" $DEP:unpack -Dartifact=org.apache.portals.pluto:pluto-portal:2.0.3:war \
	-DoutputDirectory="$T/pluto"
sed -i '/<render-config/,/<\/render-config>/c\
  <render-config default="CPS Consumer">\
    <page name="CPS Consumer" uri="/WEB-INF/themes/pluto-default-theme.jsp">\
      <portlet context="/jsr286" name="Consumer"/>\
    </page>\
  </render-config>' "$T/pluto/WEB-INF/pluto-portal-driver-config.xml"
# the portlet's WSDL URL names the producer's port
sed -i "s#http://127.0.0.1:[0-9]*/wsrp/wsdl#http://127.0.0.1:$WSRP_PORT/wsrp/wsdl#" "$T/cps-005-1.0-SNAPSHOT/WEB-INF/portlet.xml"

echo "Portal page: http://127.0.0.1:$PORT/pluto/portal (log in as pluto / pluto)"
exec java -cp "$HERE/../stubs/target/classes:$(cat "$T/pluto-host.cp")" -Dtomcat.port="$PORT" \
	-Dwsrp.producer.port="$([ -n "${PRODUCER_DOWN:-}" ] || echo "$WSRP_PORT")" -Dtomcat.base="$T/tomcat" stubs.tomcat.Launcher \
	/pluto="$T/pluto" /jsr286="$T/cps-005-1.0-SNAPSHOT"
