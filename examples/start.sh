#!/usr/bin/env bash
# The start: builds the SDK and the example, then launches the app under Robolectric with the
# stand-in platform server. Commands come from the arguments, or from standard input when none.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/start.classpath -Dmdep.includeScope=test
exec java -Drobolectric.usePreinstrumentedJars=false \
    -cp "target/test-classes:target/classes:$(cat target/start.classpath)" com.lanlevio.example.StartApp "$@"
