# Prints "type/name 0x7f......" for every int field of an R.java (styleable skipped).
/static final class [A-Za-z_]+/ { match($0, /class [A-Za-z_]+/); type = substr($0, RSTART + 6, RLENGTH - 6) }
type != "styleable" && /static final int [A-Za-z0-9_]+ *= *0x[0-9a-fA-F]+/ {
    match($0, /int [A-Za-z0-9_]+ *= *0x[0-9a-fA-F]+/)
    s = substr($0, RSTART + 4, RLENGTH - 4); gsub(/ /, "", s); split(s, kv, "=")
    print type "/" kv[1], tolower(kv[2])
}
