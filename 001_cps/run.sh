#!/bin/bash
# Starts the server side on 127.0.0.1: the XTS gateway stand-in (stubs.xts.XtsGateway) running the
# instructions of src/main/xts/gateway.properties at http://127.0.0.1:$XTS_PORT/xts/<name>, and in the same
# process the content store stand-in (stubs.cm.ContentStore) on the bus at http://127.0.0.1:8091/bus.
# Settings: src/main/xts/xts.properties (XTS_PORT overrides its port, 8090; contentstore.port and bus.url the store's).
# The pogo engine stand-in (stubs.pogo.PogoServer) serves the chains of src/main/pogo/chains.properties at
# http://127.0.0.1:$POGO_PORT/ (8092) in the same process.
# The WSRP producer stand-in (stubs.wsrp.WsrpProducer) that the pagelet consumer calls runs in the same process at
# http://127.0.0.1:8097/wsrp (xts.properties wsrp.producer.port, as the portal package sample.xml names it).
# The fragment server stand-in (stubs.fragment.FragmentServer) runs the stages and processes of src/main/fragment/fragments.properties
# at http://127.0.0.1:$FRAGMENT_PORT/fragment/<name> (8093) in the same process.
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
T="$HERE/target"
DEP=org.apache.maven.plugins:maven-dependency-plugin:3.6.1

cd "$HERE/.." && mvn -B -q install -DskipTests -pl 001_cps -am
mvn -B -q $DEP:build-classpath -pl 001_cps -DincludeScope=runtime -Dmdep.outputFile="$T/server.cp"
cd "$HERE" && mkdir -p "$T/xts-temp"
PORT=(); [ -n "${XTS_PORT:-}" ] && PORT=(-Dxts.gateway.port="$XTS_PORT")
exec java -cp "$T/classes:$(cat "$T/server.cp")" -Dxts.properties=src/main/xts/xts.properties "${PORT[@]}" -Dpogo.port="${POGO_PORT:-8092}" \
	-Dfragment.port="${FRAGMENT_PORT:-8093}" \
	stubs.xts.XtsGateway
