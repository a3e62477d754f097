#!/bin/bash
# Runs one trusted sign-on under the access manager's stand-in (stubs.cam.TrustedSignonRunner):
#   ./run.sh <provider class> [cookie:<name>=<value>]... [trusted:<name>=<value>]... [locale:<locale>]
# It prints the namespace and the variables the provider set or removed, or the exception.
# Configuration: src/main/cam/ccl.properties (CCL_CONFIG names another file).
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
T="$HERE/target"
DEP=org.apache.maven.plugins:maven-dependency-plugin:3.6.1

cd "$HERE/.." && mvn -B -q install -DskipTests -pl 002_cps -am
mvn -B -q $DEP:build-classpath -pl 002_cps -DincludeScope=runtime -Dmdep.outputFile="$T/signon.cp"
cd "$HERE"
exec java -cp "$T/classes:$(cat "$T/signon.cp")" -Dccl.config="${CCL_CONFIG:-src/main/cam/ccl.properties}" \
	stubs.cam.TrustedSignonRunner "$@"
