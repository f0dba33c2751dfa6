#!/bin/sh
# Stand-in for the reader's uninstaller, not the real one: it removes the installation folder
# named in the install record $HOME/dxreaderinstallprops.properties, then the record, and
# prints what it removed.
record="$HOME/dxreaderinstallprops.properties"
dir=$(sed -n 's/^installationdir=//p' "$record" 2>/dev/null)
if [ -n "$dir" ]; then
	rm -rf "$dir"
	echo "Removed $dir"
fi
if [ -f "$record" ]; then
	rm -f "$record"
	echo "Removed $record"
fi
