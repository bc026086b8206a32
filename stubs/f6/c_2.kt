// Stand-in for an unidentified library interface (not served) that GalvatorHelper lists as a supertype,
// f6.c_2; no member of it is used. Not the library's code.
package f6

interface c_2
