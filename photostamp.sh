#!/usr/bin/env bash
# Starts the photo program as its installer would leave it: a data folder seeded once from the shipped
# data/ template, its path in the user preference EvsPhx under a private preferences root ($RUN_DIR/prefs).
# Usage: ./photostamp.sh [--standin] [console]   (--standin: reach the vendor-server stand-in, see README)
set -e
cd "$(dirname "$0")"
RUN=${RUN_DIR:-$PWD/run}
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -DincludeScope=runtime
[ -d "$RUN/data" ] || { mkdir -p "$RUN"; cp -r data "$RUN/data"; }
PREFS="$RUN/prefs/.java/.userPrefs/prefs.xml"
if ! grep -qs '"EvsPhx"' "$PREFS"; then
  mkdir -p "$(dirname "$PREFS")"
  [ -f "$PREFS" ] || printf '<?xml version="1.0" encoding="UTF-8" standalone="no"?>\n<!DOCTYPE map SYSTEM "http://java.sun.com/dtd/preferences.dtd">\n<map MAP_XML_VERSION="1.0">\n</map>\n' > "$PREFS"
  sed -i "s|</map>|  <entry key=\"EvsPhx\" value=\"$RUN/data\"/>\n</map>|" "$PREFS"
fi
OPTS=(-Djava.util.prefs.userRoot="$RUN/prefs")
if [ "$1" = --standin ]; then
  OPTS+=(-Djdk.net.hosts.file=stubs/server/hosts -Djavax.net.ssl.trustStore=stubs/server/work/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit)
  shift
fi
exec java "${OPTS[@]}" -cp "target/classes:$(cat target/cp.txt)" com.garsazo.photostamp.app.MainLauncher "$@"
