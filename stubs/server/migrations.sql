-- Stand-in data server: structure changes, one line per structure version ("version|statements"). The
-- statements are separated by ';' and nothing follows the last one, as the app runs each piece on its own.
2|ALTER TABLE lptd ADD COLUMN lcl TEXT;UPDATE npp SET vrs=2 WHERE _id=1;
